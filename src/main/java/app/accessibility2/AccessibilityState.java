/*
 * The four screens of the accessibility page; each maps to one scene.
 */
package app.accessibility2;

public enum AccessibilityState {
    ServiceIsDisabled,
    UserGoingToEnableService,
    ServiceIsEnabled,
    DataPrivacy;
}
