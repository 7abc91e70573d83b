/*
 * Enumerates the actions the app reports, grouped by the screen part of each name (about, assist,
 * licenseBackend, main), with has standing alone.
 */
package events;

/**
 * Actions of the events passed to app.analytics.Analytics, named screen_scene_action.
 */
public enum AnalyticsEvent {
    /**
     * Unlike every other constant here, has carries no screen or scene part.
     */
    has,

    about_openContactUs,
    about_openMoreApps,
    about_openRateMe,
    about_openSupportPages,
    about_showDependencyNotice,
    about_showDependencyNoticesList,
    about_showPrivacyPolicy,

    /**
     * These two assist constants have no action part; the rest follow screen_scene_action or, like
     * assist_showSettings, screen_action.
     */
    assist_service,
    assist_service_session,
    assist_showSettings,
    assist_hideSettings,
    assist_pinnedAttribute,
    assist_app_showAppInfo,
    assist_app_uninstallApp,
    assist_element_expandRuntimeAttribute,
    assist_element_expandSourceAttribute,
    assist_element_pinAttribute,
    assist_enableAccessibility_dismiss,
    assist_enableAccessibility_openAccessibilitySettings,
    assist_evaluationIntro_start,
    assist_evaluationReminder_continueEvaluation,
    assist_evaluationReminder_showLicensingOptions,
    assist_layout_frameMode,
    assist_layout_grid,
    assist_layout_promoteSelectedToRelative,
    assist_layout_units,
    assist_locked_showLicensingOptions,
    assist_locked_unlockPage,
    assist_noScreenData_openAssistSettings,
    assist_settings_markFilterRules,
    assist_settings_openAbout,
    assist_settings_openMainApp,
    assist_settings_showFilterRules,

    /**
     * Two ways the install time was obtained, told apart by the last part: cached or queried.
     */
    licenseBackend_installTime_cached,
    licenseBackend_installTime_queriedFromFirebase,

    /**
     * The accessibility and assist groups mirror each other with dataPrivacy, howToEnable,
     * notSetDialog, system settings and privacy policy actions; assist alone adds howToSummon and
     * openSupportPages.
     */
    main_accessibility_dataPrivacy,
    main_accessibility_howToEnableAccessibilityService,
    main_accessibility_notSetDialog_cancel,
    main_accessibility_notSetDialog_repeat,
    main_accessibility_openAccessibilitySystemSettings,
    main_accessibility_openPrivacyPolicy,
    main_assist_dataPrivacy,
    main_assist_howToEnableAssistService,
    main_assist_howToSummonAssistService,
    main_assist_notSetDialog_cancel,
    main_assist_notSetDialog_repeat,
    main_assist_openAssistSystemSettings,
    main_assist_openPrivacyPolicy,
    main_assist_openSupportPages
}
