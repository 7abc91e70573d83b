package com.jw.devassist.ui.views.toolboxlayout;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The assistant's toolbox: the pager with its bar and the content shown over the pages.
 */
public class ToolboxLayout extends FrameLayout {

    private final int[] location = new int[2];

    public ToolboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends any transition left running from the last time the toolbox was shown. */
    public void reset() {
        TransitionManager.endTransitions(this);
    }

    /** Whether a point in screen coordinates lies on the toolbox. */
    public boolean containsPoint(float rawX, float rawY) {
        getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + getWidth()
                && rawY >= location[1] && rawY < location[1] + getHeight();
    }
}
