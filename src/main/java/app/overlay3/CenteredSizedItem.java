/*
 * Anchored item carrying width and height, formatted together as one size text.
 */
package app.overlay3;

public interface CenteredSizedItem extends AnchorItem {

    float getWidth();

    float getHeight();

}
