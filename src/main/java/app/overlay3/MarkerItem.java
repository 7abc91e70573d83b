/*
 * A point drawn as a circle, filled or outlined according to isFilled.
 */
package app.overlay3;

import shapes.Point2;

public interface MarkerItem {

    Point2 getPoint();

    boolean isFilled();

}
