/*
 * Reports whether press gestures are available and registers a press listener.
 */
package navigation;

public interface GestureSource {

  boolean isSupported();

  void observe(GestureListener observer);

}
