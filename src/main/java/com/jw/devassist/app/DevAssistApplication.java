package com.jw.devassist.app;

import android.app.Application;
import android.content.res.Configuration;

import com.google.firebase.database.FirebaseDatabase;
import com.jw.base.utils.log.Logger;
import com.jw.base.utils.log.NoOpLogDelegate;

import app.analytics.Analytics;
import app.analytics.NoOpAnalytics;

import app.di.AppSingleton;
import app.di.DependencyContainer;

import io.reactivex.plugins.RxJavaPlugins;

import unnamed.CustomizedExceptionHandler;

public class DevAssistApplication extends Application {
  private static final String LOG_TAG = DevAssistApplication.class.getSimpleName();

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    AppSingleton.get().onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate() {
    // Installed before super.onCreate() so a crash during the rest of startup is still handled.
    Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler("StackTraces"));
    super.onCreate();

    // Setup global RX error handler
    RxJavaPlugins.setErrorHandler(
        throwable ->
            Logger.e(LOG_TAG, "Uncaught RxJava exception", (Throwable) throwable));

    Logger.setDelegate(new NoOpLogDelegate());
    Logger.setMinLevel(Logger.ERROR);

    Analytics.setSink(new NoOpAnalytics(0));

    // Persistence must be enabled before any other use of this database instance, so this stays
    // ahead of creating the container.
    FirebaseDatabase.getInstance().setPersistenceEnabled(true);

    // Create application singleton
    AppSingleton appSingleton = new DependencyContainer(this);
    // Runs last, after logging and analytics are set up. Receivers and config callbacks call
    // AppSingleton.get() and depend on this.
    AppSingleton.create(appSingleton);
  }
}
