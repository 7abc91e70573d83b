package app.di;

import android.content.res.Configuration;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.app.IntroState;

import app.assistant.AssistIntentFactory;
import app.overlay.PresenterListener;
import app.view.toggle.Toggle;

/**
 * The app-wide objects, created once when the process starts (see DevAssistApplication) and
 * reached from everywhere through get(). It also hears when an overlay is shown or hidden.
 */
public abstract class AppSingleton implements PresenterListener {
  private static final String TAG = "AppSingleton";

  private static AppSingleton instance;

  public static void create(AppSingleton appSingleton) {
    instance = appSingleton;
  }

  public static AppSingleton get() {
    return instance;
  }

  public abstract void onConfigurationChanged(Configuration newConfig);

  /** Whether this app is the device's assist app. */
  public abstract AssistIntentFactory getEventBus();

  /** Whether the intro still has to be shown. */
  public abstract IntroState getHttpClient();

  @Override
  public void onShown(Toggle presenter) {
    Logger.d(TAG, "onShown: " + presenter);
  }

  @Override
  public void onHidden(Toggle presenter) {
    Logger.d(TAG, "onHidden: " + presenter);
  }
}
