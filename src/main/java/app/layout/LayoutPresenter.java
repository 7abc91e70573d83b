/*
 * Commands that the layout page views send back to their presenter to change frames, mode, unit
 * and grid.
 */
package app.layout;

import app.dimens.DimensionConverter.DimensionUnit;
import geometry.Label;

public interface LayoutPresenter {
    void onFrameChanged(Label label);
    void setUnit(DimensionUnit value);
    void setFrameMode(FrameMode value);
    void setSelectedFrame(FrameState target);
    void setGrid(GridSpec value);
    void promoteSelection();
    void setReferenceFrame(FrameState target);
}
