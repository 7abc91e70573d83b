/*
 * A bar view that inflates its own child layout, reads an anchor value and two backgrounds from
 * its XML attributes, and restyles itself for whichever edge it is anchored to. The constructor
 * records the padding declared in XML, then calls setAnchor, which swaps the vertical padding and
 * picks a background from that recorded state. The ViewPager.DecorView annotation lets a ViewPager
 * treat the bar as a decor child rather than a page. The getters hand the close button, settings
 * button and title strip to callers that wire them up. On Android Q and later, each layout pass
 * excludes the bar's whole area from system gestures.
 */
package com.jw.devassist.ui.screens.assistant;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.ui.binding.AssistantBarBinding;

import com.appsisle.developerassistant.R;

import floating.Anchor;
import floating.AnchorAware;

import java.io.IOException;
import java.util.Collections;

@ViewPager.DecorView
public class AssistantBarView extends LinearLayout implements AnchorAware {

    private final Anchor anchor;

    private final AssistantBarBinding binding;

    private final Drawable topBackground;

    private final Drawable bottomBackground;

    private final int topPadding;

    private final int bottomPadding;

    private final Rect systemGestureRect = new Rect();

    private Anchor currentAnchor;

    public AssistantBarView(final Context context, final AttributeSet attrs) throws IOException {
        super(context, attrs);

        binding = AssistantBarBinding.inflate(LayoutInflater.from(context), this, true);

        // The XML padding is captured before setAnchor runs, so every later swap starts from the
        // original values rather than from already swapped ones.
        topPadding = getPaddingTop();
        bottomPadding = getPaddingBottom();

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AssistantBarView);
        try {
            // The attribute at styleable index 0 is read as an ordinal into Anchor.values() and
            // defaults to Top. A stored value outside the enum's range would throw here.
            anchor = Anchor.values()[ta.getInt(0, Anchor.Top.ordinal())];
            // Styleable index 2 feeds the top background and index 1 the bottom one. Both may be
            // null when the attribute is absent, which setBackground accepts.
            topBackground = ta.getDrawable(2);
            bottomBackground = ta.getDrawable(1);
        } finally {
            // The TypedArray is recycled in finally so it is released even if a lookup throws.
            ta.recycle();
        }

        // currentAnchor is still null at this point, so this first call always applies the padding
        // and background.
        setAnchor(anchor);
    }

    public ImageButton getCloseButton() {
        return binding.closeButton;
    }

    public ImageButton getSettingsButton() { return binding.settingsButton; }

    public ViewGroup getTitleStrip() {
        return binding.titleStrip;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The rectangle is in the view's own coordinates and is reused on every layout to
            // avoid an allocation. For example, l=0, r=1080, t=100, b=260 gives the rectangle (0,
            // 0, 1080, 160).
            systemGestureRect.set(0, 0, r - l, b - t);
            setSystemGestureExclusionRects(Collections.singletonList(systemGestureRect));
        }
    }

    @Override
    public void setAnchor(final Anchor anchor) {
        // Repeating the same anchor is a no-op, so the padding is never swapped twice in a row.
        if (currentAnchor == anchor) return;
        currentAnchor = anchor;
        // Vertical padding is swapped when the bar is anchored to the top
        switch (anchor) {
            case Top: {
                setPadding(getPaddingLeft(), bottomPadding, getPaddingRight(), topPadding);
                break;
            }
            default: {
                setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
                break;
            }
        }

        // Top and Bottom each get their own background drawable; any other anchor value clears the
        // background.
        switch (anchor) {
            case Top: {
                setBackground(topBackground);
                break;
            }
            case Bottom: {
                setBackground(bottomBackground);
                break;
            }
            default: setBackground(null);
        }
    }

}
