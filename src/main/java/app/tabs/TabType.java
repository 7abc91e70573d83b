/*
 * Tab kinds; declaration order sets each tab's pager position.
 */
package app.tabs;

public enum TabType {
    AssistService,
    AccessibilityService,
    License;
}
