/*
 * Creates each app-wide object once in the constructor and hands the same instance back from every
 * getter. Some objects share one dependency: the licence store feeds both the licence manager and
 * a boot listener, and the unlock storage feeds both the assistant controller and another boot
 * listener. A boot reset therefore acts on the same stored data those objects read. Configuration
 * changes go only to the resource lookup.
 */
package app.di;

import android.app.Application;
import android.content.res.Configuration;

import com.jw.devassist.app.IntroState;

import com.jw.devassist.ui.services.virtualbutton.VirtualButtonStarter;

import accessibility.AccessibilityDataProvider;
import app.accessibility.AccessibilityHelper;
import app.assistant.AssistIntentFactory;
import app.assistant.unlock.AssistantController;
import app.assistant.unlock.BootTimeResetter;
import app.assistant.unlock.DefaultAssistantController;
import app.assistant.unlock.PreferencesUnlockStorage;
import app.assistant.unlock.UnlockStorage;
import app.attribute.AttributeSelector;
import app.attribute.PreferencesSelectionHost;
import app.delay.UnlockDelayProvider;
import app.install.CachedInstallDateQuery;
import app.install.RefreshPolicyDefaults;
import app.installdate.FirebaseInstallDateProvider;
import app.license2.BootResetListener;
import app.license2.LicenseManager;
import app.license2.LicenseStore;
import app.lookup.CachingResourceLookup;
import app.lookup.ResourceLookup;
import billing.play.PlayBillingConnector;
import app.viewfilter.PreferencesViewStateSource;
import app.viewfilter.ViewStateController;
import navigation.NavigationModeProvider;
import navigation.NavigationModeResolver;
import navigation.OverlayPermissionSource;
import navigation.PreferencesPointStore;
import navigation.Toggleable;
import reminder.ReminderState;

/**
 * Builds the app-wide objects once, from the application context.
 */
public class DependencyContainer extends AppSingleton {
  private final AssistIntentFactory assistIntentFactory;
  private final AccessibilityHelper accessibilityHelper;
  private final IntroState introState;
  private final LicenseManager licenseManager;
  private final AssistantController assistantController;
  private final BootListeners bootListeners;
  private final Toggleable virtualButtonStarter;
  private final NavigationModeProvider navigationModeProvider;
  /**
   * These are two separate holders: getAnalytics and getBillingService never return the same one,
   * so setting one leaves the other untouched.
   */
  private final ListenerHolder assistTabHolder = new ListenerHolder();
  private final ListenerHolder assistTabRegistration = new ListenerHolder();
  /**
   * Made in the field initializer, which runs before the constructor body, so ReminderState
   * receives the same provider that getDatabase returns.
   */
  private final AccessibilityDataProvider accessibilityDataProvider = new AccessibilityDataProvider();
  private final ReminderState reminderState;
  private final ViewStateController viewStateController;
  private final ResourceLookup resourceLookup;

  public DependencyContainer(Application application) {
    assistIntentFactory = new AssistIntentFactory(application);
    accessibilityHelper = new AccessibilityHelper(application);
    introState = new IntroState(application);
    // One store instance, shared with the BootResetListener below.
    LicenseStore licenseStore = new LicenseStore(application);
    // The licence manager gets its install date through a caching query over the Firebase
    // provider, and its purchases from the Play billing connector.
    licenseManager = new LicenseManager(application, licenseStore,
        new CachedInstallDateQuery(new FirebaseInstallDateProvider(application)),
        new PlayBillingConnector(application), new RefreshPolicyDefaults());
    // Shared with BootTimeResetter, so a boot reset affects the times the controller reads.
    UnlockStorage unlockStorage = new PreferencesUnlockStorage(application);
    // The controller takes the unlock storage, the licence manager, the fixed unlock delay and an
    // attribute selector whose pins are kept in preferences.
    assistantController = new DefaultAssistantController(unlockStorage, licenseManager,
        new UnlockDelayProvider(), new AttributeSelector(new PreferencesSelectionHost(application)));
    // When reschedule runs, each listener is told in this order.
    bootListeners = new BootListeners(new BootResetListener(licenseStore),
        new BootTimeResetter(unlockStorage));
    // Created before the resolver, which receives it.
    virtualButtonStarter = new VirtualButtonStarter(application);
    // Starts the floating button again when it is switched on and still allowed.
    navigationModeProvider = new NavigationModeResolver(application,
        new PreferencesPointStore(application), new OverlayPermissionSource(application),
        virtualButtonStarter, assistIntentFactory);
    reminderState = new ReminderState(application, accessibilityDataProvider);
    // The view filter rules come from a preferences-backed source.
    viewStateController = new ViewStateController(new PreferencesViewStateSource(application));
    resourceLookup = new CachingResourceLookup(application);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Only the resource lookup is updated; the other objects keep their state.
    resourceLookup.setConfiguration(newConfig);
  }

  /**
   * Each getter returns the field set in the constructor; none builds a new object.
   */
  @Override
  public ResourceLookup getRemoteConfig() {
    return resourceLookup;
  }

  @Override
  public AssistIntentFactory getEventBus() {
    return assistIntentFactory;
  }

  @Override
  public AccessibilityHelper getAdsManager() {
    return accessibilityHelper;
  }

  @Override
  public LicenseManager getSettings() {
    return licenseManager;
  }

  @Override
  public AssistantController getImageLoader() {
    return assistantController;
  }

  @Override
  public BootListeners getTaskScheduler() {
    return bootListeners;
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

  @Override
  public AccessibilityDataProvider getDatabase() {
    return accessibilityDataProvider;
  }

  @Override
  public ReminderState getPreferences() {
    return reminderState;
  }

  @Override
  public ViewStateController getCacheManager() {
    return viewStateController;
  }
}
