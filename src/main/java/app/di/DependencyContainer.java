package app.di;

import android.app.Application;
import android.content.res.Configuration;

import com.jw.devassist.app.IntroState;

import com.jw.devassist.ui.services.virtualbutton.VirtualButtonStarter;

import app.assistant.AssistIntentFactory;
import navigation.NavigationModeProvider;
import navigation.NavigationModeResolver;
import navigation.OverlayPermissionSource;
import navigation.PreferencesPointStore;
import navigation.Toggleable;

/**
 * Builds the app-wide objects once, from the application context.
 */
public class DependencyContainer extends AppSingleton {
  private final AssistIntentFactory assistIntentFactory;
  private final IntroState introState;
  private final Toggleable virtualButtonStarter;
  private final NavigationModeProvider navigationModeProvider;
  private final ListenerHolder assistTabHolder = new ListenerHolder();
  private final ListenerHolder assistTabRegistration = new ListenerHolder();

  public DependencyContainer(Application application) {
    assistIntentFactory = new AssistIntentFactory(application);
    introState = new IntroState(application);
    virtualButtonStarter = new VirtualButtonStarter(application);
    // Starts the floating button again when it is switched on and still allowed.
    navigationModeProvider = new NavigationModeResolver(application,
        new PreferencesPointStore(application), new OverlayPermissionSource(application),
        virtualButtonStarter, assistIntentFactory);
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

  @Override
  public NavigationModeProvider getLog() {
    return navigationModeProvider;
  }

  @Override
  public Toggleable getServiceStarter() {
    return virtualButtonStarter;
  }

  @Override
  public ListenerHolder getAnalytics() {
    return assistTabHolder;
  }

  @Override
  public ListenerHolder getBillingService() {
    return assistTabRegistration;
  }
}
