/*
 * Builds cached overlay geometry from a few boxes. It lays guide lines along the start box's
 * sides, finds distance segments between the start and end boxes by casting axis-aligned rays, and
 * adds size labels for each box, distance labels at segment midpoints, and corner markers. Setters
 * only store input and mark the layout dirty; refresh rebuilds it, first returning pooled lines
 * and labels and then refilling the output lists. The getters hand out those live lists and
 * objects, which the next rebuild clears and reuses, so ArrowRenderer and LabelRenderer should
 * read them after refresh and not keep them.
 */
package app.overlay3;

import android.content.Context;
import android.graphics.PointF;

import com.jw.base.utils.log.Logger;

import app.dimens.DimensionConverter;
import geometry.LineIntersection;
import geometry.ScalarMath;
import geometry.VectorMath;
import guides.DistanceLabel;
import guides.LabelHelper;
import guides.Line;
import guides.LineGroup;
import guides.SizeLabel;
import shapes.Bounds;
import shapes.Box;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public class OverlayController {

    private static final String TAG = "h";

    /**
     * Output lists refilled on each rebuild: innerFrame lines go to topEdges, topFrame to
     * bottomEdges, bottomFrame to leftEdges and sideFrame to rightEdges.
     */
    private final List<Line> topEdges;
    private final List<Line> bottomEdges;
    private final List<Line> leftEdges;
    private final List<Line> rightEdges;
    /**
     * startLabels holds one distance label per leftEdges line, and endLabels one per rightEdges
     * line.
     */
    private final List<DistanceLabel> endLabels;
    private final List<DistanceLabel> startLabels;
    private final List<MarkerItem> visibleLines;

    /**
     * recycle refills these pools, and the obtain and create helpers drain them before allocating
     * anything new.
     */
    private final Queue<Line> linePool;
    private final Queue<DistanceLabel> labelPool;
    private final Queue<SizeLabel> sizeLabelPool;

    /**
     * Working slots for one rebuild: innerFrame comes from startBox alone, topFrame and
     * bottomFrame from resolveVerticalEdges, and sideFrame from resolveHorizontalEdges.
     */
    private final LineGroup innerFrame;
    private final LineGroup bottomFrame;
    private final LineGroup topFrame;
    private final LineGroup sideFrame;

    private final LabelHelper pathHelper;
    private DimensionConverter.DimensionUnit unit;

    private boolean dirty = false;
    private boolean showLabels;

    private SizeLabel startSizeLabel;
    private SizeLabel endSizeLabel;

    /**
     * Corner copies of startBox (horizontal) and endBox (vertical), used as ray targets.
     */
    private final Bounds horizontalBounds;
    private final Bounds verticalBounds;

    private final DimensionConverter converter;

    /**
     * Corners whose markers get the selected flag when markers are shown.
     */
    private final List<Bounds.Corner> selection;

    /**
     * primaryBox sets the span of the frame lines. A null start or end box switches off the layers
     * that need it. leftBox sizes the distance-label rects and rightBox the size-label rects.
     */
    private Box primaryBox = Box.EMPTY;
    private Box startBox = null;
    private Box endBox = null;
    private Box leftBox = Box.EMPTY;
    private Box rightBox = Box.EMPTY;

    // Temporaries
    private final PointF tmpPointA;
    /**
     * tmpPointA is the ray origin, tmpPointB its direction and tmpPointC the hit point; all three
     * are shared by both resolve methods.
     */
    private final PointF tmpPointB;
    private final PointF tmpPointC;

    public OverlayController(Context context) {
        unit = DimensionConverter.DimensionUnit.px;
        showLabels = false;

        // Collections
        selection = new ArrayList<>(4);

        // Collections
        topEdges = new ArrayList<>(4);
        bottomEdges = new ArrayList<>(4);
        leftEdges = new ArrayList<>(4);
        rightEdges = new ArrayList<>(4);
        startLabels = new ArrayList<>(4);
        endLabels = new ArrayList<>(4);
        visibleLines = new ArrayList<>(4);

        // Pools
        linePool = new ArrayDeque<>();
        labelPool = new ArrayDeque<>();
        sizeLabelPool = new ArrayDeque<>();

        // Layout cache
        innerFrame = new LineGroup();
        bottomFrame = new LineGroup();
        topFrame = new LineGroup();
        sideFrame = new LineGroup();
        pathHelper = new LabelHelper();

        // Working state
        dirty = false;
        horizontalBounds = new Bounds();
        verticalBounds = new Bounds();
        tmpPointA = new PointF();
        tmpPointB = new PointF();
        tmpPointC = new PointF();

        converter = new DimensionConverter(context);
    }

    /**
     * Resolve intersections with horizontal bounds.
     */
    private void resolveHorizontalEdges(Box startBox, Box endBox) {

        // sideFrame must start empty; recycle clears it before each rebuild.
        if (!sideFrame.isEmpty()) {
            throw new IllegalStateException();
        }

        boolean hasCollision;
        // A ray is cast outward from the middle of each endBox side to the matching startBox side.
        // The segment is kept only if it does not also cross the opposite startBox side, which it
        // does when endBox lies outside startBox on that axis. Boxes are given as (left, top,
        // right, bottom): startBox (0,0,100,100) with endBox (40,40,60,60) yields four 40 px
        // segments, such as (40,50)-(0,50) and (50,60)-(50,100).
        horizontalBounds.set(startBox.rect());

        // Ray to the left from the end box
        VectorMath.setTo(tmpPointA, endBox.left, endBox.centerY());
        VectorMath.setTo(tmpPointB, -1, 0);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            horizontalBounds.topLeft, horizontalBounds.bottomLeft, tmpPointC
        );
        if (hasCollision && !crossesLeftEdge(tmpPointA, tmpPointC)) {
            // Horizontal segments are checked only against the vertical bottomFrame segments (top
            // and bottom), so resolveVerticalEdges must already have run.
            if (!intersectsAny(tmpPointA, tmpPointC, bottomFrame.top, bottomFrame.bottom)) {
                sideFrame.left = obtainVerticalLine(tmpPointA, tmpPointC);
            }
        }

        // Ray to the right from the end box
        VectorMath.setTo(tmpPointA, endBox.right, endBox.centerY());
        VectorMath.setTo(tmpPointB, 1, 0);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            horizontalBounds.topRight, horizontalBounds.bottomRight, tmpPointC
        );
        if (hasCollision && !crossesTopEdge(tmpPointA, tmpPointC)) {
            if (!intersectsAny(tmpPointA, tmpPointC, bottomFrame.top, bottomFrame.bottom)) {
                sideFrame.right = obtainVerticalLine(tmpPointA, tmpPointC);
            }
        }

        // Ray upwards from the end box
        VectorMath.setTo(tmpPointA, endBox.centerX(), endBox.top);
        VectorMath.setTo(tmpPointB, 0, -1);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            horizontalBounds.topLeft, horizontalBounds.topRight, tmpPointC
        );
        if (hasCollision && !crossesBottomEdge(tmpPointA, tmpPointC)) {
            if (!intersectsAny(tmpPointA, tmpPointC, bottomFrame.left, bottomFrame.right)) {
                sideFrame.top = obtainVerticalLine(tmpPointA, tmpPointC);
            }
        }

        // Ray downwards from the end box
        VectorMath.setTo(tmpPointA, endBox.centerX(), endBox.bottom);
        VectorMath.setTo(tmpPointB, 0, 1);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            horizontalBounds.bottomLeft, horizontalBounds.bottomRight, tmpPointC
        );
        if (hasCollision && !crossesRightEdge(tmpPointA, tmpPointC)) {
            if (!intersectsAny(tmpPointA, tmpPointC, bottomFrame.left, bottomFrame.right)) {
                sideFrame.bottom = obtainVerticalLine(tmpPointA, tmpPointC);
            }
        }
    }

    /**
     * Resolve intersections with vertical bounds.
     */
    private void resolveVerticalEdges(Box startBox, Box endBox) {

        // Both frames must start empty; recycle clears them.
        if (!bottomFrame.isEmpty()) {
            throw new IllegalStateException();
        }

        if (!topFrame.isEmpty()) {
            throw new IllegalStateException();
        }

        boolean hasCollision;
        // A ray is cast outward from the middle of each startBox side. It first tests the endBox
        // side facing it, and failing that the far side, which it meets when the startBox side
        // lies inside endBox's span. A hit adds a primaryBox-spanning line along that endBox side
        // to topFrame, and the segment from origin to hit goes to bottomFrame. For startBox
        // (0,0,100,100) and endBox (150,40,200,60), the right ray from (100,50) hits (150,50),
        // giving a 50 px bottomFrame.right and a topFrame.left at x=150.
        verticalBounds.set(endBox.rect());

        // Ray to the left from the start box
        VectorMath.setTo(tmpPointA, startBox.left, startBox.centerY());
        VectorMath.setTo(tmpPointB, -1, 0);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            verticalBounds.topRight, verticalBounds.bottomRight, tmpPointC
        );
        if (hasCollision) {
            topFrame.right = obtainRightLine(endBox, primaryBox);
        } else {
            hasCollision = LineIntersection.rayIntersectsLine(
                tmpPointA, tmpPointB,
                verticalBounds.topLeft, verticalBounds.bottomLeft, tmpPointC
            );
            if (hasCollision) {
                topFrame.left = obtainLeftLine(endBox, primaryBox);
            }
        }
        // tmpPointC was zeroed before this ray, so a zero point here is taken as no hit and no
        // segment is made.
        if (!VectorMath.isZero(tmpPointC)) {
            bottomFrame.left = obtainVerticalLine(tmpPointA, tmpPointC);
        }

        // Ray to the right from the start box
        VectorMath.setTo(tmpPointA, startBox.right, startBox.centerY());
        VectorMath.setTo(tmpPointB, 1, 0);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            verticalBounds.topLeft, verticalBounds.bottomLeft, tmpPointC
        );
        if (hasCollision) {
            topFrame.left = obtainLeftLine(endBox, primaryBox);
        } else {
            hasCollision = LineIntersection.rayIntersectsLine(
                tmpPointA, tmpPointB,
                verticalBounds.topRight, verticalBounds.bottomRight, tmpPointC
            );
            if (hasCollision) {
                topFrame.right = obtainRightLine(endBox, primaryBox);
            }
        }
        if (!VectorMath.isZero(tmpPointC)) {
            bottomFrame.right = obtainVerticalLine(tmpPointA, tmpPointC);
        }

        // Ray upwards from the start box
        VectorMath.setTo(tmpPointA, startBox.centerX(), startBox.top);
        VectorMath.setTo(tmpPointB, 0, -1);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            verticalBounds.bottomLeft, verticalBounds.bottomRight, tmpPointC
        );
        if (hasCollision) {
            topFrame.bottom = obtainLowerLine(endBox, primaryBox);
        } else {
            hasCollision = LineIntersection.rayIntersectsLine(
                tmpPointA, tmpPointB,
                verticalBounds.topLeft, verticalBounds.topRight, tmpPointC
            );
            if (hasCollision) {
                topFrame.top = obtainUpperLine(endBox, primaryBox);
            }
        }
        if (!VectorMath.isZero(tmpPointC)) {
            bottomFrame.top = obtainVerticalLine(tmpPointA, tmpPointC);
        }

        // Ray downwards from the start box
        VectorMath.setTo(tmpPointA, startBox.centerX(), startBox.bottom);
        VectorMath.setTo(tmpPointB, 0, 1);
        VectorMath.reset(tmpPointC);
        hasCollision = LineIntersection.rayIntersectsLine(
            tmpPointA, tmpPointB,
            verticalBounds.topLeft, verticalBounds.topRight, tmpPointC
        );
        if (hasCollision) {
            topFrame.top = obtainUpperLine(endBox, primaryBox);
        } else {
            hasCollision = LineIntersection.rayIntersectsLine(
                tmpPointA, tmpPointB,
                verticalBounds.bottomLeft, verticalBounds.bottomRight, tmpPointC
            );
            if (hasCollision) {
                topFrame.bottom = obtainLowerLine(endBox, primaryBox);
            }
        }
        if (!VectorMath.isZero(tmpPointC)) {
            bottomFrame.bottom = obtainVerticalLine(tmpPointA, tmpPointC);
        }

    }

    /**
     * Computes edges.
     */
    private void computeInnerFrame(Box startBox) {

        if (!innerFrame.isEmpty()) {
            throw new IllegalStateException();
        }

        // The left and right lines run from primaryBox.top to primaryBox.bottom at startBox's x
        // edges. The top and bottom lines run from primaryBox.left to primaryBox.right at
        // startBox's y edges. A startBox with zero width or height leaves the right or bottom slot
        // null.
        innerFrame.left = obtainLeftLine(startBox, primaryBox);
        innerFrame.top = obtainUpperLine(startBox, primaryBox);
        innerFrame.right = obtainRightLine(startBox, primaryBox);
        innerFrame.bottom = obtainLowerLine(startBox, primaryBox);

    }

    /**
     * Checks whether the specified line has a non-zero length in the current unit.
     */
    private boolean hasLength(PointF a, PointF b) {
        // The length is converted to the current unit before the near-zero test, so the unit
        // decides whether a short segment still counts.
        return !ScalarMath.nearlyEqual(converter.fromPx(unit, VectorMath.distanceBetweenPointFs(a, b)), 0);
    }

    /**
     * Checks whether the specified line intersects any of the lines.
     */
    private boolean intersectsAny(PointF lineA, PointF lineB, Line... lines) {
        // Null slots are skipped, so an empty frame never blocks a segment; no intersection point
        // is written.
        for (Line line : lines) {
            if (line != null) {
                if (LineIntersection.segmentsIntersect(lineA, lineB, line.start, line.end, null)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether the specified line intersects with the bottom edge.
     */
    private boolean crossesBottomEdge(PointF a, PointF b) {
        return LineIntersection.segmentsIntersect(a, b, horizontalBounds.bottomLeft, horizontalBounds.bottomRight, null);
    }

    private boolean crossesTopEdge(PointF a, PointF b) {
        // Tests against the left side of horizontalBounds (topLeft to bottomLeft).
        return LineIntersection.segmentsIntersect(a, b, horizontalBounds.topLeft, horizontalBounds.bottomLeft, null);
    }

    private boolean crossesLeftEdge(PointF a, PointF b) {
        // Tests against the right side of horizontalBounds (topRight to bottomRight).
        return LineIntersection.segmentsIntersect(a, b, horizontalBounds.topRight, horizontalBounds.bottomRight, null);
    }

    private boolean crossesRightEdge(PointF a, PointF b) {
        // Tests against the top side of horizontalBounds (topLeft to topRight).
        return LineIntersection.segmentsIntersect(a, b, horizontalBounds.topLeft, horizontalBounds.topRight, null);
    }

    /**
     * Obtains a line between the specified points, or null if it has no length.
     */
    private Line obtainVerticalLine(PointF a, PointF b) {
        // Also used for horizontal segments. The coordinates are copied, so the shared temporaries
        // can be reused right after.
        if (hasLength(a, b)) {
            Line line = obtainLine();
            line.start.set(a);
            line.end.set(b);
            return line;
        } else {
            return null;
        }
    }

    /**
     * Obtains a line along the bottom edge of the first box spanning the second box,
     * or null if the first box has no height.
     */
    private Line obtainLowerLine(Box endBox, Box startBox) {
        if (endBox.height() > 0) {
            Line line = obtainLine();
            line.start.set(startBox.left, endBox.bottom);
            line.end.set(startBox.right, endBox.bottom);
            return line;
        } else {
            return null;
        }
    }

    /**
     * Creates a label from the specified line.
     */
    private DistanceLabel createDistanceLabel(Line line, Box startBox) {

        DistanceLabel label = labelPool.poll();
        if (label == null) {
            Logger.d(TAG, "Creating new DistanceLabel, pool size: " + labelPool.size());
            label = new DistanceLabel();
        }

        // distance is the pixel length, and position starts at line.start and is lerped halfway
        // toward line.end. The rect takes the template's size and is shifted by midpoint minus
        // half size, which centres it only when the template sits at the origin. A (0,0,40,20)
        // template on line (100,50)-(150,50) gives distance 50, position (125,50) and rect
        // (105,40,145,60).
        label.distance = VectorMath.distanceBetweenPointFs(line.end, line.start);
        label.position.set(line.start);
        VectorMath.lerp(label.position, line.end, 0.5f);
        label.rect.set(startBox.rect());
        label.rect.offset(label.position.x - label.rect.width() / 2, label.position.y - label.rect.height() / 2);

        return label;

    }

    /**
     * Obtains a line along the left edge of the first box spanning the second box.
     */
    private Line obtainLeftLine(Box endBox, Box startBox) {
        Line line = obtainLine();
        line.start.set(endBox.left, startBox.top);
        line.end.set(endBox.left, startBox.bottom);
        return line;
    }

    /**
     * Obtains a line from the pool.
     */
    private Line obtainLine() {
        // The pool is first-in first-out; a new Line is allocated and logged only when it is
        // empty.
        Line line = linePool.poll();
        if (line == null) {
            Logger.d(TAG, "Creating new Line, pool size: " + linePool.size());
            line = new Line();
        }
        return line;
    }

    /**
     * Obtains a line along the right edge of the first box spanning the second box,
     * or null if the first box has no width.
     */
    private Line obtainRightLine(Box endBox, Box startBox) {
        if (endBox.width() > 0) {
            Line line = obtainLine();
            line.start.set(endBox.right, startBox.top);
            line.end.set(endBox.right, startBox.bottom);
            return line;
        } else {
            return null;
        }
    }

    /**
     * Creates a size label for the specified box.
     */
    private SizeLabel createSizeLabel(Box currentBox, Box startBox) {

        SizeLabel label = sizeLabelPool.poll();
        if (label == null) {
            Logger.d(TAG, "Creating new SizeLabel" + ", pool size: " + sizeLabelPool.size());
            label = new SizeLabel();
        }

        // Width and height are taken in pixels from currentBox, and the rect is centred on
        // currentBox's centre the same way as for distance labels, using the template's size.
        label.width = currentBox.width();
        label.height = currentBox.height();
        label.position.set(currentBox.centerX(), currentBox.centerY());
        label.rect.set(startBox.rect());
        label.rect.offset(label.position.x - label.rect.width() / 2, label.position.y - label.rect.height() / 2);

        return label;

    }

    /**
     * Obtains a line along the top edge of the first box spanning the second box.
     */
    private Line obtainUpperLine(Box endBox, Box startBox) {
        Line line = obtainLine();
        line.start.set(startBox.left, endBox.top);
        line.end.set(startBox.right, endBox.top);
        return line;
    }

    /**
     * Rebuilds the layout.
     */
    private void rebuild() {

        // Recycling returns the last layout's objects, and the checks below fail fast if any
        // output was left over.
        recycle();

        if (!topEdges.isEmpty()) {
            throw new IllegalStateException();
        }

        if (!bottomEdges.isEmpty()) {
            throw new IllegalStateException();
        }

        if (!leftEdges.isEmpty()) {
            throw new IllegalStateException();
        }

        if (!rightEdges.isEmpty()) {
            throw new IllegalStateException();
        }

        if (!startLabels.isEmpty()) {
            throw new IllegalStateException();
        }

        if (startSizeLabel != null) {
            throw new IllegalStateException();
        }

        if (endSizeLabel != null) {
            throw new IllegalStateException();
        }

        if (!visibleLines.isEmpty()) {
            throw new IllegalStateException();
        }

        // The inner frame needs only startBox. resolveHorizontalEdges must follow
        // resolveVerticalEdges because it discards segments that cross bottomFrame.
        if (startBox != null) {
            computeInnerFrame(startBox);
            if (endBox != null) {
                resolveVerticalEdges(startBox, endBox);
                resolveHorizontalEdges(startBox, endBox);
            }
        }

        if (startBox != null) {
            // Both size labels take their rect size from rightBox.
            startSizeLabel = createSizeLabel(startBox, rightBox);
        }

        if (endBox != null) {
            endSizeLabel = createSizeLabel(endBox, rightBox);
        }

        // The frame slots are gathered into the output lists that the renderers read.
        innerFrame.addTo(topEdges);
        topFrame.addTo(bottomEdges);
        bottomFrame.addTo(leftEdges);
        sideFrame.addTo(rightEdges);

        // Labels are made only after the lists are filled, one per segment, and all are sized from
        // leftBox.
        for (Line edge : leftEdges) {
            startLabels.add(createDistanceLabel(edge, leftBox));
        }
        for (Line edge : rightEdges) {
            endLabels.add(createDistanceLabel(edge, leftBox));
        }

        // Markers come from pathHelper laid around startBox; each selected corner is flagged
        // before the markers are copied in.
        if (showLabels && startBox != null) {
            pathHelper.setRect(startBox.rect());
            for (Bounds.Corner handle : selection) {
                pathHelper.getMarker(handle).selected = true;
            }
            visibleLines.addAll(pathHelper.getMarkers());
        }

    }

    /**
     * Recycles edges.
     */
    private void recycle() {

        // Collect lines
        linePool.addAll(topEdges);
        // Lines and labels go back to their pools through the output lists; markers are left to
        // pathHelper, which is cleared at the end.
        linePool.addAll(bottomEdges);
        linePool.addAll(leftEdges);
        linePool.addAll(rightEdges);

        // Collect labels
        labelPool.addAll(startLabels);
        labelPool.addAll(endLabels);

        if (startSizeLabel != null) {
            sizeLabelPool.add(startSizeLabel);
        }

        if (endSizeLabel != null) {
            sizeLabelPool.add(endSizeLabel);
        }

        // Clear
        topEdges.clear();
        bottomEdges.clear();
        leftEdges.clear();
        rightEdges.clear();
        startLabels.clear();
        endLabels.clear();
        // Nulling the size labels lets rebuild's checks pass and keeps a removed box from leaving
        // a stale label.
        startSizeLabel = null;
        endSizeLabel = null;
        visibleLines.clear();

        // Clear frames
        innerFrame.clear();
        topFrame.clear();
        bottomFrame.clear();
        sideFrame.clear();

        // Clear working lists
        pathHelper.clear();

    }

    /**
     * Every setter marks the layout dirty even when the value is unchanged; nothing is rebuilt
     * until refresh.
     */
    public void setLeftBox(Box leftBox) {
        this.leftBox = leftBox;
        dirty = true;
    }

    public void setRightBox(Box rightBox) {
        this.rightBox = rightBox;
        dirty = true;
    }

    public void setPrimaryBox(Box primaryBox) {
        this.primaryBox = primaryBox;
        dirty = true;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        dirty = true;
    }

    /**
     * Passing null removes the distance segments and the end size label on the next refresh.
     */
    public void setEndBox(Box endBox) {
        this.endBox = endBox;
        dirty = true;
    }

    public void setSelection(Collection<Bounds.Corner> selection) {
        // The comparison uses List.equals, so only a List holding the same corners in the same
        // order counts as unchanged and skips the rebuild. The contents are copied, and the
        // caller's collection is not kept.
        if (!this.selection.equals(selection)) {
            this.selection.clear();
            this.selection.addAll(selection);
            dirty = true;
        }
    }

    /**
     * Null removes every frame, segment and marker, and the start size label.
     */
    public void setStartBox(Box startBox) {
        this.startBox = startBox;
        dirty = true;
    }

    /**
     * Getters return the live internal lists and objects; the next rebuild clears and refills
     * them, so read them only after refresh.
     */
    public List<DistanceLabel> getEndLabels() {
        return endLabels;
    }

    public List<Line> getRightEdges() {
        return rightEdges;
    }

    public List<Line> getBottomEdges() {
        return bottomEdges;
    }

    public SizeLabel getEndSizeLabel() {
        return endSizeLabel;
    }

    public List<DistanceLabel> getStartLabels() {
        return startLabels;
    }

    public List<MarkerItem> getVisibleLines() {
        return visibleLines;
    }

    public List<Line> getLeftEdges() {
        return leftEdges;
    }

    public List<Line> getTopEdges() {
        return topEdges;
    }

    public SizeLabel getStartSizeLabel() {
        return startSizeLabel;
    }

    public void refresh() {
        // The flag is cleared before rebuilding, so repeated calls with no change in between cost
        // nothing.
        if (dirty) {
            dirty = false;
            rebuild();
        }
    }
}
