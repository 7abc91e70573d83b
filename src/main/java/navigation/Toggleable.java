/*
 * Something that can be started and stopped, driven by NavigationModeResolver.
 */
package navigation;

public interface Toggleable {

  void start();

  void stop();

}
