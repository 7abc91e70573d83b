/*
 * Image button with a checked state that drives both drawing and accessibility. setChecked stores
 * the flag, refreshes the drawable state so selectors on state_checked redraw, and notifies
 * accessibility services. The delegate installed in the constructor reports the same flag on
 * events and node info.
 */
package com.jw.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;

import com.appsisle.developerassistant.R;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * An image button which implements {@link Checkable}.
 */
public class CheckableImageButton
        extends AppCompatImageButton implements Checkable {

    /**
     * Appended to the drawable state while checked, so state lists can pick their checked
     * variants.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

   private boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       // The delegate marks the node as checkable and reads isChecked() each time an event or node
       // info is built, so it reports the flag as it is at that moment.
       ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(isChecked());
            }

            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(isChecked());
            }
        });
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // Reserves room for the extra state beyond what the caller asked for: extraSpace 0
            // becomes 1, leaving a slot for mergeDrawableStates to add state_checked.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length);
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change redraws and sends the event, so calling setChecked(true) twice in a
        // row does nothing the second time.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
