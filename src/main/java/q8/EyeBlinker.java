package q8;

/**
 * A view with eyes that MainPresenter makes blink.
 */
public interface EyeBlinker {

	void blinkEyes();
}
