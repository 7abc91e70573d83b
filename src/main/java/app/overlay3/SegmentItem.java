/*
 * A start and end point that ArrowRenderer draws as a line.
 */
package app.overlay3;

import shapes.Point2;

public interface SegmentItem {

    Point2 getStart();

    Point2 getEnd();

}
