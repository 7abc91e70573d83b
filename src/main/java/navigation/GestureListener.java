package navigation;

/**
 * Told by a GestureSource whether the button may be shown.
 */
public interface GestureListener {

  void onPressed(boolean isPressed);

}
