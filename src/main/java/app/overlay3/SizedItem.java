/*
 * Anchored item with one size, formatted by LabelRenderer as a length.
 */
package app.overlay3;

public interface SizedItem extends AnchorItem {

    float getSize();

}
