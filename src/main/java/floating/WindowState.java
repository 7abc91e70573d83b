package floating;

/**
 * Maximized - the toolbox spans the container width. Entered by dragging to the left edge.
 * Floating - the toolbox height is kept between the floating min and max height.
 * Minimized - the toolbox has a fixed small size at the right edge. Entered by dragging to the right edge.
 */
public enum WindowState {
    /**
     * Maximized wins when a touch lies in both side zones.
     */
    Floating,
    Minimized,
    Maximized
}
