/*
 * Positions a floating toolbox inside a container rectangle and lets the user drag it between
 * window states and anchor edges. Until setContainerBounds supplies a non-empty container,
 * applyLayout does nothing. A drag runs startDrag, then move events through onTouchEvent, each
 * updating touch point and velocity, re-laying out the toolbox and picking state and anchor from
 * the edge zones, until up or cancel calls stopDrag, which snaps it to its edge. Geometry lives in
 * reused RectF and PointF fields, and the listener hears of state, anchor and bounds changes.
 */
package floating;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import app.dimens.DimensionConverter;
import geometry.RectMath;

public class FloatingController {

    private final FloatingListener listener;

    private final RectF container = new RectF();

    private WindowState state;
    private Anchor anchor;

    /**
     * Converts between dp and pixels for the 72 dp side zones and the reported velocity.
     */
    private final DimensionConverter density;
    /**
     * Right-edge strip 72 dp wide; a drag touch inside it selects Minimized, and the matching left
     * strip below selects Maximized.
     */
    private final RectF minimizeZone = new RectF();
    private final RectF maximizeZone = new RectF();
    /**
     * Top and bottom strips as tall as the floating min height; a header edge inside one selects
     * that anchor.
     */
    private final RectF topZone = new RectF();
    private final RectF bottomZone = new RectF();
    /**
     * Point where the current drag began; stopDrag resets it to the origin.
     */
    private final PointF touchDown = new PointF();

    //Current raw touch point while dragging.
    private final PointF touchPoint = new PointF();
    private final PointF lastRawTouch = new PointF();

    /*
     * Header bounds relative to the touch-down point.
     */
    private final RectF dragStartBounds = new RectF();
    /**
     * Header bounds of the toolbox while dragging.
     */
    private final RectF headerBounds = new RectF();
    /**
     * Bounds last sent to onBoundsChanged, so moves within the 0.1 tolerance send nothing.
     */
    private final RectF lastBounds = new RectF();
    /**
     * Toolbox bounds.
     */
    private final RectF toolboxBounds = new RectF();
    //temp buffer
    private final RectF headerScratch = new RectF();

    /**
     * Obtained by startDrag, recycled and nulled by stopDrag.
     */
    private VelocityTracker velocityTracker;
    /**
     * Drag speed in dp per second from the latest move.
     */
    private float velocity;
    private boolean dragging;
    /**
     * Set until applyLayout first runs past its early returns after construction or a container
     * change; that layout centers the toolbox horizontally and shrinks it to fit.
     */
    private boolean firstLayout = true;

    /**
     * setState and setAnchor report the initial values with a null old value, and a null argument
     * throws NullPointerException; their layouts return early because the container is still
     * empty.
     */
    public FloatingController(Context context, FloatingListener listener, WindowState state, Anchor anchor) {
        this.listener = listener;
        this.density = new DimensionConverter(context);

        setState(state);
        setAnchor(anchor);
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public WindowState getState() {
        return state;
    }

    /**
     * Recomputes toolboxBounds from state, anchor, drag position and container, keeps it inside
     * the container, and notifies the listener if it moved; returns early until container, state
     * and anchor are all set.
     */
    public void applyLayout() {
        if (container.isEmpty())
            return;
        if (state == null || anchor == null)
            return;
        // Both states keep the current height within the listener's min and max; only the width
        // differs, floating max width versus full container width.
        if (state == WindowState.Floating || state == WindowState.Maximized) {
            float width;
            float height;
            if (state == WindowState.Floating) {
                width = listener.getFloatingMaxWidth();
                height = clampToRange(toolboxBounds.height(), listener.getFloatingMinHeight(), listener.getFloatingMaxHeight());
            } else {
                width = container.width();
                height = clampToRange(toolboxBounds.height(), listener.getFloatingMinHeight(), listener.getFloatingMaxHeight());
            }
            width = clampToWidth(width);
            height = clampToHeight(height);

            // resizeTo keeps the current center; position is fixed up below.
            resizeTo(toolboxBounds, width, height);

            // Leaves room for the taller edge zone: container 1000 high, zones 200, toolbox 900
            // gives available 800, so it shrinks to 800.
            if (firstLayout) {
                centerAt(toolboxBounds, container.centerX(), toolboxBounds.centerY());

                float availableHeight = container.height() - Math.max(topZone.height(), bottomZone.height());
                if (availableHeight < toolboxBounds.height()) {
                    resizeTo(toolboxBounds, toolboxBounds.width(), availableHeight);
                }
            }

            // The header follows the touch at its start offset, and the toolbox stretches from the
            // header to the anchored container edge within min and max height.
            if (dragging) {
                //Header follows the touch point.
                headerBounds.set(dragStartBounds);
                headerBounds.offset(touchPoint.x, touchPoint.y);

                float left = headerBounds.left;
                float right = left + toolboxBounds.width();
                float bottom;
                float top;
                switch (anchor) {
                    case Top:
                        // Example: container top 0, header bottom 500, min 200, max 400 gives
                        // height 400, top 100, bottom 500, so the header stays at the toolbox
                        // bottom.
                        height = clampToRange(headerBounds.bottom - container.top,
                                listener.getFloatingMinHeight(),
                                listener.getFloatingMaxHeight());
                        //Keep header bottom point.
                        top = headerBounds.bottom - height;
                        bottom = top + height;
                        break;
                    case Bottom:
                        // Example: header top 300, container bottom 1000, max 400 gives bottom
                        // 700.
                        height = clampToRange(container.bottom - headerBounds.top,
                                listener.getFloatingMinHeight(),
                                listener.getFloatingMaxHeight());
                        //Keep header top point.
                        top = headerBounds.top;
                        bottom = top + height;
                        break;
                    default:
                        throw new Error("Not supported case: " + anchor);
                }

                toolboxBounds.set(left, top, right, bottom);
            } else {
                //Snap to the anchored edge.
                switch (anchor) {
                    case Top:
                        moveTo(toolboxBounds, toolboxBounds.left, container.top);
                        break;
                    case Bottom:
                        moveTo(toolboxBounds, toolboxBounds.left, container.bottom - toolboxBounds.height());
                        break;
                    default:
                        throw new Error("Not supported case: " + anchor);
                }
                // Maximized also sits flush with the container's left edge.
                if (state == WindowState.Maximized)
                    moveTo(toolboxBounds, container.left, toolboxBounds.top);
            }

        } else if (state == WindowState.Minimized) {
            // Minimized ignores the anchor and uses the listener's fixed size.
            resizeTo(toolboxBounds,
                    listener.getMinimizedWidth(),
                    listener.getMinimizedHeight());
            if (dragging) {
                // The header rect still tracks the touch so zone checks keep working.
                centerAt(toolboxBounds, touchPoint.x, touchPoint.y);
                //Header follows the touch point.
                headerBounds.set(dragStartBounds);
                headerBounds.offset(touchPoint.x, touchPoint.y);
            } else {
                //set right
                centerAt(toolboxBounds, container.right, toolboxBounds.centerY());
            }
        } else {
            throw new Error("Not implemented case: " + state);
        }


        //Keep bounds in container.
        float left = clampHorizontal(toolboxBounds.left, toolboxBounds.right, true, false);
        // Horizontally only the left edge is checked, so a box may overhang the right edge, as the
        // minimized box centered on container.right does by half its width; vertically both edges
        // are checked.
        float top = clampVertical(toolboxBounds.top, toolboxBounds.bottom, true, true);

        moveTo(toolboxBounds, left, top);

        // Suppresses repeat notices when one move triggers several layouts.
        if (!RectMath.nearlyEqualRect(toolboxBounds, lastBounds, .1f)) {
            lastBounds.set(toolboxBounds);
            listener.onBoundsChanged(toolboxBounds.left, toolboxBounds.top, toolboxBounds.right, toolboxBounds.bottom);
        }
        // Cleared only here, so a layout skipped for an empty container keeps it set.
        firstLayout = false;

    }

    /**
     * First flag enables the top check, second the bottom. Top wins: a box taller than the
     * container overhangs the bottom. Example: container 0 to 1000, box 900 to 1100 moves to top
     * 800.
     */
    private float clampVertical(float top, float bottom, boolean left, boolean right) {
        if (left && top < container.top)
            return container.top;
        if (right && bottom > container.bottom) {
            return container.bottom - (bottom - top);
        }
        return top;
    }

    /**
     * Same rule horizontally, first flag for the left edge, second for the right, width preserved.
     */
    private float clampHorizontal(float left, float right, boolean top, boolean bottom) {
        if (top && left < container.left)
            return container.left;
        if (bottom && right > container.right) {
            return container.right - (right - left);
        }
        return left;
    }

    private float clampToHeight(float height) {
        if (height > container.height()) {
            height = container.height();
        }
        return height;
    }

    /**
     * A non-positive min or max switches that bound off. Max is tested first, so with min 300 and
     * max 200 a height of 250 becomes 200.
     */
    private float clampToRange(float height, float min, float max) {
        if (max > 0 && height > max) {
            height = max;
        } else if (min > 0 && height < min) {
            height = min;
        }
        return height;
    }

    private float clampToWidth(float width) {
        if (width > container.width()) {
            width = container.width();
        }
        return width;
    }

    /**
     * Returns the shared headerScratch, so callers copy it. While dragging it is a strip along the
     * bottom of bounds for Top or the top for Bottom; otherwise empty.
     */
    private RectF getHeaderBounds(RectF bounds, float height, Anchor anchor) {
        if (dragging) {
            float top;
            switch (anchor) {
                case Top:
                    top = bounds.bottom - height;
                    break;
                case Bottom:
                    top = bounds.top;
                    break;
                default:
                    throw new Error("Not implemented case: " + anchor);
            }
            headerScratch.set(bounds.left, top,
                    bounds.right, top + height);
        } else {
            headerScratch.setEmpty();
        }
        return headerScratch;
    }

    /**
     * State comes from the touch x against the side strips, maximize first; anchor from the header
     * against the top and bottom zones, top first. Anchor is set before state, and each change
     * re-runs applyLayout.
     */
    private void updateAnchorAndState(PointF touchPoint, RectF bounds) {
        if (dragging) {
            WindowState newState;
            Anchor newAnchor;
            if (touchPoint.x < maximizeZone.right) {
                newState = WindowState.Maximized;
            } else if (touchPoint.x > minimizeZone.left) {
                newState = WindowState.Minimized;
            } else {
                newState = WindowState.Floating;
            }

            if (bounds.top < topZone.bottom) {
                newAnchor = Anchor.Top;
            } else if (bounds.bottom > bottomZone.top) {
                newAnchor = Anchor.Bottom;
            } else {
                //Leaving the minimized state outside the top/bottom zones anchors to the bottom.
                if (state == WindowState.Minimized && newState != WindowState.Minimized)
                    newAnchor = Anchor.Bottom;
                else
                    newAnchor = anchor;
            }
            setAnchor(newAnchor);
            setState(newState);
        }
    }

    /**
     * Lays out before choosing state and anchor, so the choice uses this move's header rect.
     */
    private boolean onTouchMove(MotionEvent event) {
        if (dragging) {
            touchPoint.set(event.getRawX(), event.getRawY());
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
                velocity = computeVelocity(velocityTracker);
            } else {
                velocity = 0f;
            }

            //Reapply layout to update window bounds.
            applyLayout();
            listener.onVelocity(velocity);

            updateAnchorAndState(touchPoint, headerBounds);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Units of 1000 give pixels per second, combined into one magnitude then converted to dp.
     * Example: vx 300, vy 400 gives 500 px/s.
     */
    private float computeVelocity(VelocityTracker velocityTracker) {
        velocityTracker.computeCurrentVelocity(1000);
        float vx = velocityTracker.getXVelocity();
        float vy = velocityTracker.getYVelocity();
        float velocity = (float) Math.sqrt(vx * vx + vy * vy);
        velocity = density.pxToDp(velocity);
        return velocity;
    }

    /**
     * Translates, keeping size, so the center lands on (x, y).
     */
    private static void centerAt(RectF touchDown, float x, float y) {
        touchDown.offset(x - touchDown.centerX(), y - touchDown.centerY());
    }


    private static void moveTo(RectF bounds, float left, float top) {
        bounds.offset(left - bounds.left, top - bounds.top);
    }

    /**
     * Insets each side by half the size difference, keeping the center; a negative inset grows it.
     * Example: width 100 to 60 insets 20 per side.
     */
    private static void resizeTo(RectF bounds, float width, float height) {
        bounds.inset((bounds.width() - width) / 2,
                (bounds.height() - height) / 2);
    }


    /**
     * Clears drag geometry and the tracker, notifies onDragEnd, then lays out with dragging off so
     * the toolbox snaps to its edge.
     */
    public void stopDrag() {
        if (dragging) {
            dragging = false;
            touchDown.set(0, 0);
            touchPoint.set(0, 0);
            dragStartBounds.setEmpty();
            headerBounds.setEmpty();
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            listener.onDragEnd();
            applyLayout();
        }
    }

    /**
     * Ignores changes within 0.1. Otherwise ends any drag, re-arms firstLayout, rebuilds the zones
     * and reloads toolbox bounds from the listener before laying out.
     */
    public void setContainerBounds(RectF bounds) {
        if (!RectMath.nearlyEqualRect(container, bounds, 0.1f)) {
            //Container changed: stop drag & recalculate layout.
            stopDrag();
            firstLayout = true;
            container.set(bounds);

            minimizeZone.set(container);
            minimizeZone.left = container.right - density.dpToPxRounded(72);

            maximizeZone.set(container);
            maximizeZone.right = container.left + density.dpToPxRounded(72);

            topZone.set(container);
            topZone.bottom = container.top + listener.getFloatingMinHeight();

            bottomZone.set(container);
            bottomZone.top = container.bottom - listener.getFloatingMinHeight();


            toolboxBounds.set(listener.getToolboxBounds());
            applyLayout();
        }
    }


    public boolean isDragging(MotionEvent event) {
        return dragging;
    }

    /**
     * Returns false outside a drag so the event goes elsewhere; during a drag every action is
     * consumed, and only move, up and cancel act.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                return true;
            case MotionEvent.ACTION_MOVE:
                return this.onTouchMove(event);
        }
        return true;
    }

    /**
     * The same anchor does nothing; a null throws NullPointerException. The listener hears of the
     * change before the layout it triggers.
     */
    public void setAnchor(Anchor anchor) {
        if (!anchor.equals(this.anchor)) {
            Anchor oldAnchor = this.anchor;
            this.anchor = anchor;
            listener.onAnchorChanged(oldAnchor, anchor);
            applyLayout();
        }
    }


    public void setState(WindowState state) {
        if (!state.equals(this.state)) {
            WindowState old = this.state;
            this.state = state;
            listener.onStateChanged(old, state);
            applyLayout();
        }
    }

    /**
     * dragging is set first so getHeaderBounds returns the strip, stored relative to the touch.
     * Example: header 0,500,300,540, touch 100,520 give -100,-20,200,20; a touch at 150,600 puts
     * the header at 50,580,350,620.
     */
    public boolean startDrag(float x, float y) {
        if (dragging)
            return false;

        dragging = true;
        touchDown.set(x, y);
        touchPoint.set(touchDown);

        headerBounds.set(getHeaderBounds(toolboxBounds, listener.getToolboxHeaderHeight(), anchor));
        dragStartBounds.set(headerBounds);
        dragStartBounds.offset(-touchDown.x, -touchDown.y);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }

        listener.onDragStart();
        applyLayout();
        return true;
    }


}
