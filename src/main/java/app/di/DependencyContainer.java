package app.di;

import android.app.Application;
import android.content.res.Configuration;

import com.jw.devassist.app.IntroState;

import app.assistant.AssistIntentFactory;

/**
 * Builds the app-wide objects once, from the application context.
 */
public class DependencyContainer extends AppSingleton {
  private final AssistIntentFactory assistIntentFactory;
  private final IntroState introState;

  public DependencyContainer(Application application) {
    assistIntentFactory = new AssistIntentFactory(application);
    introState = new IntroState(application);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  }

  @Override
  public AssistIntentFactory getEventBus() {
    return assistIntentFactory;
  }

  @Override
  public IntroState getHttpClient() {
    return introState;
  }
}
