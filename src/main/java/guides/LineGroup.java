package guides;

import java.util.List;

/**
 * Four line slots; a null slot holds no line.
 */
public class LineGroup {

    public Line left;
    public Line top;
    public Line right;
    public Line bottom;

    public boolean isEmpty() {
        return left == null && top == null && right == null && bottom == null;
    }

    /**
     * Adds the lines that are set, in the order left, top, right, bottom.
     */
    public void addTo(List<Line> lines) {
        if (left != null) lines.add(left);
        if (top != null) lines.add(top);
        if (right != null) lines.add(right);
        if (bottom != null) lines.add(bottom);
    }

    public void clear() {
        left = null;
        top = null;
        right = null;
        bottom = null;
    }
}
