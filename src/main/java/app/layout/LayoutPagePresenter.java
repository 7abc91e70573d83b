/*
 * Keeps the layout page's frame state (selected frame, reference frame, mode, unit and grid) and
 * mirrors each change into two views: the LayoutToolboxView returned by getView, and the
 * OverlayView. Nodes selected through the overlay's selection source are wrapped as crop models
 * and become the selected frame. promoteSelection turns the selected frame into the reference. A
 * new view tree yields display, window and content frames; the window frame becomes the reference
 * and the others are offered as alternatives. Each setter acts only when the new value differs by
 * identity, and then pushes the state to both views.
 */
package app.layout;

import android.content.Context;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.View;

import app.dimens.DimensionConverter.DimensionUnit;
import geometry.Label;
import app.selection.SelectionSource;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.LayoutToolboxView;

import crop.CropFactory;
import crop.CropModel;

import events.PageEvent;

import ui.overlay.OverlayView;
import pages.SelectableViewPanel;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LayoutPagePresenter extends SelectableViewPanel implements LayoutPresenter , SelectionSource.SelectionListener {

    /**
     * Starting mode and unit; they also head the supported lists handed to the toolbox.
     */
    public static final FrameMode DEFAULT_FRAME_MODE = FrameMode.View;
    public static final DimensionUnit DEFAULT_UNIT = DimensionUnit.dp;
    static final String TAG = LayoutPagePresenter.class.getSimpleName();

    /**
     * Raw, unmodifiable lists that are filled in the static block and given to the toolbox as its
     * choices.
     */
    static final java.util.List SUPPORTED_FRAME_MODES;
    static final java.util.List SUPPORTED_UNITS;
    static final java.util.List SUPPORTED_GRIDS;

    final Context context;
    final LayoutToolboxView toolbox;
    final OverlayView overlay;
    /**
     * Passes each selected node back to the overlay.
     */
    final SelectionSource.SelectionListener selectionListener;

    /**
     * frameViews holds at most one extra frame, for the selected node's own item bounds.
     * hierarchyFrames holds up to three hierarchy frames, none equal to the reference.
     */
    List frameViews, hierarchyFrames;
    CropModel selectedFrame, referenceFrame;
    /**
     * Display, window and content frames of the current view tree; all three are null when there
     * is no tree.
     */
    CropModel hierarchyFrameOne, hierarchyFrameTwo, hierarchyFrameThree;

    ViewTree viewHierarchy;
    FrameMode frameMode;
    DimensionUnit unit;
    GridSpec grid;

    static {
        SUPPORTED_FRAME_MODES = Collections.unmodifiableList(Arrays.asList(DEFAULT_FRAME_MODE, FrameMode.Crop));
        // The null entry is the no-grid choice and matches the initial grid. The other two are 8
        // by 8 and 16 by 16 grids in dp, with the offset left unset.
        SUPPORTED_GRIDS = Collections.unmodifiableList(Arrays.asList(null, LayoutGrid.builder().setResolution(new SizeF(8f, 8f)).setUnit(DEFAULT_UNIT).build(), LayoutGrid.builder().setResolution(new SizeF(16f, 16f)).setUnit(DEFAULT_UNIT).build()));
        SUPPORTED_UNITS = Collections.unmodifiableList(Arrays.asList(DEFAULT_UNIT, DimensionUnit.sp, DimensionUnit.px));
    }

    public LayoutPagePresenter(Context context) {
        super();

        // Both lists must exist before the toolbox calls below, which receive them.
        frameViews = new ArrayList();
        hierarchyFrames = new ArrayList();
        this.selectionListener = (selected, previous) -> this.setSelectedView(selected);
        this.context = context;
        this.frameMode = DEFAULT_FRAME_MODE;
        this.unit = DEFAULT_UNIT;
        this.grid = null;
        this.toolbox = new LayoutToolboxView(context);
        this.overlay = new OverlayView(context);

        toolbox.setSupportedFrameModes(SUPPORTED_FRAME_MODES);
        toolbox.setSupportedGrids(SUPPORTED_GRIDS);
        toolbox.setSupportedUnits(SUPPORTED_UNITS);
        toolbox.setGrid(grid);
        toolbox.setUnit(unit);
        // At this point both frames are null and both lists are empty, so the views start with no
        // frames.
        toolbox.showReferenceFrame(referenceFrame, hierarchyFrames);
        toolbox.showSelectedFrame(selectedFrame, frameViews);
        toolbox.updateRelation(selectedFrame, referenceFrame);
        toolbox.setFrameMode(frameMode);

        overlay.setGrid(grid);
        overlay.setUnit(unit);
        overlay.setReferenceFrame(referenceFrame);
        overlay.setSelectedFrame(selectedFrame);
        overlay.setFrameMode(frameMode);

        // Two listeners share this source: the lambda hands the node back to the overlay, and
        // onSelectionChanged turns it into the selected frame.
        overlay.getViewSelection().addListener(selectionListener);

        toolbox.setPresenter(this);

        overlay.setPresenter(this);
        overlay.getViewSelection().addListener(this);
    }

    /**
     * Rebuilds the three hierarchy frames from the current tree: the display, the window root and
     * the package root. Without a tree, all three are cleared.
     */
    private void loadHierarchyFrames() {
        if (viewHierarchy != null) {
            this.hierarchyFrameOne = CropFactory.forDisplay(viewHierarchy.getDisplay());
            this.hierarchyFrameTwo = CropFactory.forWindow(viewHierarchy.findWindowRoot());
            this.hierarchyFrameThree = CropFactory.forContent(viewHierarchy.findPackageRoot());
        }
        else {
            this.hierarchyFrameOne = null;
            this.hierarchyFrameTwo = null;
            this.hierarchyFrameThree = null;
        }
    }

    /**
     * Refills hierarchyFrames in display, window, content order, skipping null frames and any
     * frame equal to the reference. Example: with the window frame as reference, the list ends up
     * holding the display and content frames.
     */
    private void rebuildHierarchyFrames() {
        hierarchyFrames.clear();
        if (this.hierarchyFrameOne != null && !hierarchyFrameOne.equals(referenceFrame)) {
            hierarchyFrames.add(this.hierarchyFrameOne);
        }
        if (this.hierarchyFrameTwo != null && !hierarchyFrameTwo.equals(referenceFrame)) {
            hierarchyFrames.add(this.hierarchyFrameTwo);
        }
        if (this.hierarchyFrameThree != null && !hierarchyFrameThree.equals(referenceFrame)) {
            hierarchyFrames.add(this.hierarchyFrameThree);
        }
    }

    /**
     * Keeps frameViews in step with the selected frame. When the frame has a target and its bounds
     * differ from that target's item bounds, the list holds one frame for the item's own bounds;
     * otherwise it is emptied. Example: crop a selected node smaller and the list gets a frame
     * with the node's full bounds; fit it back exactly and the list clears.
     */
    private void rebuildFrameViews() {
        if (this.selectedFrame != null) {
            RectF bounds = selectedFrame.getBounds().toRectF();
            ViewNodeInfo target = selectedFrame.getTarget();
            if (target != null && !Objects.equals(bounds, CropModel.getItemBounds(target))) {

                // An entry for the same target object is already present, so the list is left as
                // it is rather than rebuilt.
                for (Object frameView : frameViews)
                    if (((FrameState) frameView).getTarget() == target)
                        return;

                frameViews.clear();
                frameViews.add(CropFactory.forItem(target));
            }
            else {

                frameViews.clear();
            }
        }
        else {

            frameViews.clear();
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }


    @Override
    public void onFrameChanged(Label label) {
        // Frame edits are ignored until a frame is selected. The bounds change in place on the
        // selected model, and then the item frame and the relation are refreshed.
        if (selectedFrame != null)
        {
            selectedFrame.updateBounds(label.toRectF());
            rebuildFrameViews();
            toolbox.showSelectedFrame(selectedFrame, frameViews);
            toolbox.updateRelation(selectedFrame, referenceFrame);
            overlay.setSelectedFrame(selectedFrame);
        }
    }

    @Override
    public View getView() {
        return toolbox;
    }

    @Override
    public void setUnit(DimensionUnit value) {
        // Identity check: setting the current unit again sends nothing to the views.
        if(unit != value) {

            unit = value;
            toolbox.setUnit(unit);
            overlay.setUnit(unit);
        }
    }

    @Override
    public void onSelectionChanged(ViewNodeInfo view, ViewNodeInfo previous) {
        // Each newly selected node is wrapped as a crop model through CropFactory.forItem and made
        // the selected frame.
        setSelectedFrame(CropFactory.forItem(view));
    }

    @Override
    public SelectionSource getViewSelection() {

        return overlay.getViewSelection();
    }

    @Override
    public void setFrameMode(FrameMode value) {
        if(frameMode != value) {

            frameMode = value;

            // Both current modes share one branch; an enum constant added without a case here ends
            // in an Error.
            switch (frameMode) {
                case View:
                case Crop:
                    toolbox.setFrameMode(frameMode);
                    overlay.setFrameMode(frameMode);
                    break;
                default:
                    throw new Error("Not implemented case");
            }
        }
    }

    @Override
    public void setSelectedFrame(FrameState target) {

        if(selectedFrame != target) {

            // Stores the model that CropFactory.forModel builds from target, then rebuilds
            // frameViews before the views read it.
            selectedFrame = CropFactory.forModel(target);
            rebuildFrameViews();

            toolbox.showSelectedFrame(selectedFrame, frameViews);
            toolbox.updateRelation(selectedFrame, referenceFrame);
            overlay.setSelectedFrame(selectedFrame);
        }
    }

    @Override
    public void setGrid(GridSpec value) {
        // Compared by reference, so an equal but distinct GridSpec still counts as a change; null
        // selects no grid.
        if(grid != value) {

            grid = value;
            toolbox.setGrid(grid);
            overlay.setGrid(grid);
        }
    }

    @Override
    public void promoteSelection() {

        // Without a selected frame nothing happens. Otherwise the selection becomes the reference
        // and is cleared, the hierarchy list is rebuilt to leave out the new reference, and both
        // views get the null selection and the new reference.
        if (selectedFrame != null) {
            referenceFrame = selectedFrame;
            selectedFrame = null;
            rebuildHierarchyFrames();
            toolbox.showSelectedOverReference(referenceFrame, hierarchyFrames);
            toolbox.updateRelation(selectedFrame, referenceFrame);
            overlay.setSelectedFrame(selectedFrame);
            overlay.setReferenceFrame(referenceFrame);

            // A promotion made in Crop mode switches back to View, and going through setFrameMode
            // updates both views.
            if (frameMode == FrameMode.Crop) {
                setFrameMode(FrameMode.View);
            }
        }
    }

    @Override
    public void setReferenceFrame(FrameState target) {
        if(referenceFrame != target) {

            // The reference is rebuilt through CropFactory.forModel. hierarchyFrames is then
            // refreshed so the new reference is not also listed as an alternative.
            referenceFrame = CropFactory.forModel(target);
            rebuildHierarchyFrames();
            toolbox.showReferenceFrame(referenceFrame, hierarchyFrames);
            toolbox.updateRelation(selectedFrame, referenceFrame);
            overlay.setReferenceFrame(referenceFrame);
        }
    }

    @Override
    public String getPageName() {
        return PageEvent.assist_layout_page.name();
    }

    @Override
    public void setSelectedView(ViewNodeInfo value) {

        overlay.setSelectedView(value);
    }

    @Override
    public void setViewHierarchy(ViewTree value) {

        Logger.d(TAG, "setViewHierarchy: " + value);

        // The overlay receives the tree on every call; the presenter state below changes only when
        // a different tree object arrives.
        overlay.setViewHierarchy(value);

        if (value != viewHierarchy) {
            viewHierarchy = value;
            loadHierarchyFrames();
            // The window root frame becomes the reference; with a null tree this is null, which
            // clears the reference.
            setReferenceFrame(hierarchyFrameTwo);
        }
    }

    @Override
    public OverlayView getOverlay() { return overlay; }
}
