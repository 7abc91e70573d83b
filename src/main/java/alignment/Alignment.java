package alignment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal alignment of a property view's content. The order matches the orientation values of
 * the property view attributes: Start 0, Center 1, End 2.
 */
public enum Alignment {
    Start(Gravity.START),
    Center(Gravity.CENTER_HORIZONTAL),
    End(Gravity.END);

    private final int gravity;

    Alignment(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Throws for a value outside 0..2.
     */
    public static Alignment fromValue(int value) {
        return values()[value];
    }

    public void applyToText(TextView textView) {
        textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    public void applyToContainer(LinearLayout layout) {
        layout.setGravity(gravity | Gravity.CENTER_VERTICAL);
    }

    /**
     * Aligns the content of each child that is a LinearLayout.
     */
    public void alignChildren(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LinearLayout) {
                applyToContainer((LinearLayout) child);
            }
        }
    }
}
