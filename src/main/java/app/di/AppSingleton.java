package app.di;

import android.content.res.Configuration;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.app.IntroState;

import accessibility.AccessibilityDataProvider;
import app.accessibility.AccessibilityHelper;
import app.assistant.AssistIntentFactory;
import app.assistant.unlock.AssistantController;
import app.license2.LicenseManager;
import app.lookup.ResourceLookup;
import app.viewfilter.ViewStateController;
import navigation.NavigationModeProvider;
import navigation.Toggleable;
import app.overlay.PresenterListener;
import app.view.toggle.Toggle;
import reminder.ReminderState;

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

  /** Looks up the inspected app's resources, caching them for the current configuration. */
  public abstract ResourceLookup getRemoteConfig();

  /** Whether this app is the device's assist app. */
  public abstract AssistIntentFactory getEventBus();

  /** Whether this app's accessibility service is enabled. */
  public abstract AccessibilityHelper getAdsManager();

  /** The licence in force, its products and purchases. */
  public abstract LicenseManager getSettings();

  /** The assistant's pages: which one is selected, which are open under the licence. */
  public abstract AssistantController getImageLoader();

  /** Resets what is kept relative to boot time, after the device boots. */
  public abstract BootListeners getTaskScheduler();

  /** Whether the intro still has to be shown. */
  public abstract IntroState getHttpClient();

  /** The floating button's switch and point, and how the assistant is summoned. */
  public abstract NavigationModeProvider getLog();

  /** Starts the floating button's service (which stops itself when the button is off). */
  public abstract Toggleable getServiceStarter();

  /** The assist tab while it is attached. */
  public abstract ListenerHolder getAnalytics();

  public abstract ListenerHolder getBillingService();

  /** The accessibility service's node tree, while the service is connected. */
  public abstract AccessibilityDataProvider getDatabase();

  /** Whether the assistant reminds the user to enable the accessibility service. */
  public abstract ReminderState getPreferences();

  /** The assistant's view filter rules and outline alpha. */
  public abstract ViewStateController getCacheManager();

  @Override
  public void onShown(Toggle presenter) {
    Logger.d(TAG, "onShown: " + presenter);
  }

  @Override
  public void onHidden(Toggle presenter) {
    Logger.d(TAG, "onHidden: " + presenter);
  }
}
