/*
 * Navigation styles that NavigationModeResolver reports for a view.
 */
package navigation;

public enum NavigationMode {
  AndroidNavigationButtons, AndroidGestures, AndroidSideButton, VirtualButton
}
