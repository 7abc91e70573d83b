/*
 * Enumerates the view names the app can log, grouped by screen: main, intro, about and assist.
 */
package events;

/**
 * Names of the screens, pages and scenes logged as viewed.
 */
public enum PageEvent {
    /**
     * Name endings mark the level of the view (_screen, _page, _scene, _notSetDialog); both main
     * pages have disabled, enable and enabled scenes.
     */
    main_screen,
    main_assist_page,
    main_assist_disabled_scene,
    main_assist_enable_scene,
    main_assist_enabled_scene,
    main_assist_summonAlternatives_scene,
    main_assist_dataPrivacy_scene,
    main_assist_notSetDialog,
    main_accessibility_page,
    main_accessibility_disabled_scene,
    main_accessibility_enable_scene,
    main_accessibility_enabled_scene,
    main_accessibility_notSetDialog,

    intro_screen,
    intro_question_screen,
    intro_answerYes_screen,
    intro_answerNo_screen,
    intro_privacy_screen,

    about_screen,
    about_privacyPolicy_screen,
    about_dependencyNoticesList_screen,
    about_dependencyNotice_screen,

    assist_app_page,
    assist_element_page,
    assist_hierarchy_page,
    assist_layout_page,
    assist_locked_page,
    assist_strings_page
}
