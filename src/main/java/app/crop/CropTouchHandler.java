/*
 * Turns touch events into drags of a crop rectangle. onTouchEvent shifts each touch by the
 * offsets; a down event picks the nearest of the four edges or the centre through findHandle and
 * starts a drag, moves rebuild a working frame from the start frame plus the total movement and
 * snap it to the grid, and up or cancel write the working frame back into the rect taken in
 * setFrame. Listeners hear onStart, onUpdate only when the frame changes, and onEnd. Nothing
 * happens until setEnabled(true) and setFrame with a non-null box have been called.
 */
package app.crop;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;
import android.view.MotionEvent;

import androidx.collection.ArraySet;

import app.dimens.DimensionConverter;
import app.dimens.DimensionConverter.DimensionUnit;
import app.layout.GridSpec;
import app.layout.LayoutGrid;

import geometry.LineIntersection;
import geometry.RectMath;
import geometry.VectorMath;

import shapes.Bounds;
import shapes.Box;
import geometry.Label;
import shapes.Point2;

import snap.Snapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class CropTouchHandler {
	/**
	 * Pairs a drag mode with a scratch distance that findHandle overwrites on every down event.
	 */
	private static class HandleCandidate {
		final DragMode mode;
		float distance;

		HandleCandidate(DragMode mode) {
			this.mode = mode;
		}
	}

	public enum DragMode {
		/**
		 * Each mode lists the frame corners it moves: MoveFrame moves all four, each edge mode the
		 * two corners on that edge.
		 */
		MoveFrame(Bounds.Corner.LeftTop, Bounds.Corner.LeftBottom, Bounds.Corner.RightTop, Bounds.Corner.RightBottom),
		MoveLeftEdge(Bounds.Corner.LeftTop,
				Bounds.Corner.LeftBottom),
		MoveRightEdge(Bounds.Corner.RightTop,
				Bounds.Corner.RightBottom),
		MoveTopEdge(Bounds.Corner.LeftTop, Bounds.Corner.RightTop),
		MoveBottomEdge(Bounds.Corner.LeftBottom,
				Bounds.Corner.RightBottom);

		final Set points;

		DragMode(Bounds.Corner... points) {
			this.points = Collections.unmodifiableSet(new ArraySet(Arrays.asList(points)));
		}

		public Set getPoints() {
			return this.points;
		}
	}

	public interface Listener {
		void onStart(DragMode mode, Point2 start);
		/**
		 * The Point2 and Label arguments are the same instances on every call, created once in the
		 * constructor.
		 */
		void onUpdate(DragMode mode, Point2 down, Point2 location, Label rect);
		void onEnd(DragMode mode);
	}

	/**
	 * Sorts candidates by ascending distance, so the nearest handle ends up first.
	 */
	private static final Comparator byDistance = (Comparator<HandleCandidate>) (lhs, rhs) -> Float.compare(lhs.distance, rhs.distance);

	private final List listeners;
	private final PointF downPoint;
	private final PointF lastPoint;
	private final RectF startFrame;
	private final RectF workingFrame;
	private final Point2 downPointView;
	private final Point2 lastPointView;
	private final Label startFrameLabel;
	private final Label workingLabel;
	private final PointF delta;
	private final PointF center;
	private final RectF previousFrame;
	private final Bounds bounds;
	private final PointF correction;
	private final PointF snapped;
	private final HandleCandidate leftHandle;
	private final HandleCandidate rightHandle;
	private final HandleCandidate topHandle;
	private final HandleCandidate bottomHandle;
	private final HandleCandidate frameHandle;
	/**
	 * findHandle sorts this array in place, so its order changes between touches and only the
	 * first slot is relied on.
	 */
	private final HandleCandidate[] handles;
	private final DimensionConverter converter;
	private final Snapper snapper;
	/**
	 * Set only while dragging is true; endDrag clears it.
	 */
	private DragMode dragMode;
	/**
	 * The rect taken from the Box in setFrame, which endDrag overwrites with the finished working
	 * frame; while it is null no drag can start.
	 */
	private RectF frame;
	private boolean enabled;
	private boolean dragging;
	private boolean useCustomGrid;
	private GridSpec grid;
	private GridSpec customGrid;
	private DimensionUnit gridUnit;
	/**
	 * Added to each rounded touch coordinate in onTouchEvent.
	 */
	private int offsetX;
	private int offsetY;

	public CropTouchHandler(Context context) {
		leftHandle = new HandleCandidate(DragMode.MoveLeftEdge);
		rightHandle = new HandleCandidate(DragMode.MoveRightEdge);
		topHandle = new HandleCandidate(DragMode.MoveTopEdge);
		bottomHandle = new HandleCandidate(DragMode.MoveBottomEdge);
		frameHandle = new HandleCandidate(DragMode.MoveFrame);
		handles = new HandleCandidate[]{leftHandle, rightHandle, topHandle, bottomHandle, frameHandle};

		// A new handler ignores touches until setEnabled(true) is called.
		enabled = false;
		useCustomGrid = true;
		gridUnit = DimensionUnit.px;
		// The default grid has a 1x1 resolution in pixels and stays in use until a custom grid is
		// set.
		grid = createGrid(gridUnit);
		listeners = new LinkedList<>();
		downPoint = new PointF();
		lastPoint = new PointF();
		startFrame = new RectF();
		workingFrame = new RectF();

		downPointView = new Point2(downPoint);
		lastPointView = new Point2(lastPoint);
		startFrameLabel = new Label(startFrame);
		workingLabel = new Label(workingFrame);
		delta = new PointF();
		center = new PointF();
		previousFrame = new RectF();
		bounds = new Bounds();

		correction = new PointF();
		snapped = new PointF();

		converter = new DimensionConverter(context);
		snapper = new Snapper(converter);
	}

	/**
	 * Refuses when no frame is set or a drag is already running. Otherwise it records the touch as
	 * both the down point and the last point, and copies the frame into the start and working
	 * frames before onStart, so every later delta is measured from here.
	 */
	private boolean startDrag(int x, int y) {
		if ((frame == null) || dragging) return false;

		final DragMode mode = findHandle(x, y, frame);
		if (mode == null) return false;

		endDrag();
		dragging = true;
		dragMode = mode;
		downPoint.set(x, y);
		lastPoint.set(x, y);
		startFrame.set(frame);
		workingFrame.set(frame);

		notifyStart(dragMode, downPointView);
		return true;
	}

	private static GridSpec createGrid(DimensionUnit unit) {
		return LayoutGrid.builder()
				.setResolution(new SizeF(1, 1))
				.setUnit(unit)
				.build();
	}

	private boolean continueDrag(int x, int y) {
		if (!dragging) return false;
		lastPoint.set(x, y);

		// A move is reported as consumed even when the snapped frame is unchanged and no onUpdate
		// is sent.
		if (updateWorkingFrame(dragMode, downPoint, lastPoint, startFrame)) {
			notifyDrag(dragMode, downPointView, lastPointView, workingLabel);
		}

		return true;
	}

	private boolean endDrag() {
		if (!dragging) return false;

		// The mode is kept in a local because the field is cleared before listeners learn which
		// drag ended.
		final DragMode dragMode = this.dragMode;
		dragging = false;
		this.dragMode = null;
		if (frame != null) {
			// Commits the last working frame; an up event with no move in between writes back the
			// unchanged copy made in startDrag.
			frame.set(workingFrame);
		}

		notifyEnd(dragMode);
		return true;
	}

	private DragMode findHandle(int x, int y, RectF box) {
		VectorMath.setTo(center, box.centerX(), box.centerY());
		// Example: for box (0,0,200,100) and a touch at (5,50), left is 5, right 195, top and
		// bottom 50 and the centre 95, so the left edge wins if 5 px is within the 36dp limit.
		leftHandle.distance = LineIntersection.distancePointToLine(box.left, box.top, box.left, box.bottom, x, y);
		rightHandle.distance = LineIntersection.distancePointToLine(box.right, box.top, box.right, box.bottom, x, y);
		topHandle.distance = LineIntersection.distancePointToLine(box.left, box.top, box.right, box.top, x, y);
		bottomHandle.distance = LineIntersection.distancePointToLine(box.left, box.bottom, box.right, box.bottom, x, y);
		frameHandle.distance = VectorMath.distanceBetween(box.centerX(), box.centerY(), x, y);

		// nearest handle wins if it lies within 36dp of the touch
		Arrays.sort(handles, byDistance);
		final HandleCandidate nearest = handles[0];
		final float limit = converter.dpToPx(36);
		if (nearest.distance <= limit) return nearest.mode;

		return null;
	}

	private void notifyDrag(DragMode mode, Point2 down, Point2 location, Label frame) {
		for (Iterator ii = listeners.iterator(); ii.hasNext(); ) {
			final Listener l = (Listener) ii.next();
			l.onUpdate(mode, down, location, frame);
		}
	}

	private void notifyStart(DragMode mode, Point2 start) {
		for (Iterator ii = listeners.iterator(); ii.hasNext(); ) {
			final Listener l = (Listener) ii.next();
			l.onStart(mode, start);
		}
	}

	private void notifyEnd(DragMode mode) {
		for (Iterator ii = listeners.iterator(); ii.hasNext(); ) {
			final Listener l = (Listener) ii.next();
			l.onEnd(mode);
		}
	}

	private boolean updateWorkingFrame(DragMode dragMode, PointF down, PointF point, RectF startFrame) {
		// calculate delta
		VectorMath.copy(delta, point);
		VectorMath.subtractPoint(delta, down);

		// update frame
		previousFrame.set(workingFrame);
		workingFrame.set(startFrame);

		switch (dragMode) {
			case MoveFrame: {
				workingFrame.offset(delta.x, delta.y);

				// snap all corners and find one with minimal deviation
				VectorMath.reset(correction);
				// Each corner is snapped on its own, and the whole frame shifts by the correction
				// of the corner that moved least, which keeps its size. Example: corrections of
				// (0.2,-0.1) and (0.4,0.3) have squared lengths 0.05 and 0.25, so the frame shifts
				// by (0.2,-0.1).
				bounds.set(workingFrame);
				float min = Float.MAX_VALUE;
				for (final PointF corner : (List<PointF>) bounds.getCorners()) {
					VectorMath.copy(snapped, corner);
					snapper.snapPoint(snapped, grid);
					final float d = VectorMath.squaredDistance(snapped, corner);
					if (d < min) {
						VectorMath.copy(correction, snapped);
						VectorMath.subtractPoint(correction, corner);
						min = d;
					}
				}
				workingFrame.offset(correction.x, correction.y);
				break;
			}

			case MoveLeftEdge:
				// apply delta to left and snap
				workingFrame.left = snapper.snapX(startFrame.left + delta.x, grid);
				break;

			case MoveRightEdge:
				// apply delta to right and snap
				workingFrame.right = snapper.snapX(startFrame.right + delta.x, grid);
				break;

			case MoveTopEdge:
				// apply delta to top and snap
				workingFrame.top = snapper.snapY(startFrame.top + delta.y, grid);
				break;

			case MoveBottomEdge:
				// apply delta to bottom and snap
				workingFrame.bottom = snapper.snapY(startFrame.bottom + delta.y, grid);
				break;

			default:
				// Reached only by a mode that the cases above do not list.
				throw new Error("Not supported case: " + dragMode);
		}
		// The rect is normalized before the comparison, so both the change test and the listeners
		// see the normalized rect.
		RectMath.normalizeRect(workingFrame);
		return !previousFrame.equals(workingFrame);
	}

	private void updateGrid() {
		// Uses the custom grid when it is present and useCustomGrid is set. Otherwise it builds a
		// fresh 1x1 grid in the current unit, redone after each change of unit or custom grid.
		if (useCustomGrid && (customGrid != null)) {
			grid = customGrid;
		} else {
			grid = createGrid(gridUnit);
		}
	}

	public void addListener(Listener observer) {
		// A listener added twice is kept once, so it hears each event only once.
		if (listeners.contains(observer)) return;

		listeners.add(observer);
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) return false;

		final int action = event.getActionMasked();

		// Coordinates are rounded to whole pixels before the offset is added.
		final int x = Math.round(event.getX()) + offsetX;
		final int y = Math.round(event.getY()) + offsetY;

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The return value tells the caller whether the event was consumed: true only when
				// a drag starts, continues or ends.
				return startDrag(x, y);

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				return endDrag();

			case MotionEvent.ACTION_MOVE:
				// A move with no active drag returns false.
				return continueDrag(x, y);

			default:
				return false;
		}
	}

	public void cancel() {
		endDrag();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Disabling ends any running drag, which commits its working frame and sends onEnd.
		if (!this.enabled) {
			endDrag();
		}
	}

	public void setCustomGrid(GridSpec grid) {
		customGrid = grid;
		updateGrid();
	}

	public void setFrame(Box frame) {
		// A null box clears the frame; a drag that is running then ends without writing back.
		this.frame = (frame != null) ? frame.rect() : null;
	}

	public void setGridUnit(DimensionUnit unit) {
		gridUnit = unit;
		updateGrid();
	}

}
