/*
 * Two modes for the layout frame, passed to the toolbox and the overlay.
 */
package app.layout;

public enum FrameMode {
    View,
    Crop
}
