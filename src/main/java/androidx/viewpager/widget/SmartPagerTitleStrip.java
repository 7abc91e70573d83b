/*
 * Keeps a title strip in step with a ViewPager that need not be its direct parent. On attach the
 * base class tries first; when that fails, the strip walks up its parents to the nearest
 * ViewPager, registers its own listener for page and adapter changes, and stores the pager in the
 * inherited mPager, which the listener's callbacks read. Detach removes the adapter listener
 * again.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

/**
 * PagerTitleStrip that may sit anywhere inside its ViewPager (here inside the assistant bar, a
 * decor child of the pager): it follows the nearest ViewPager among its ancestors.
 */
public class SmartPagerTitleStrip extends PagerTitleStrip {

    private final PageListener pageListener = new PageListener();

    public SmartPagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // The base attach throws IllegalStateException when the parent is not a ViewPager.
        // Catching it lets the ancestor search below run instead.
        try {
            super.onAttachedToWindow();
        } catch (IllegalStateException ex) {
            // Not a direct child of the pager: attach to the nearest ancestor pager instead.
        }
        // A set mPager means the base attach found the pager, so no second listener is added.
        if (mPager != null) {
            return;
        }
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        if (parent == null) {
            throw new IllegalStateException("SmartPagerTitleStrip must be inside a ViewPager.");
        }
        final ViewPager pager = (ViewPager) parent;
        pager.setInternalPageChangeListener(pageListener);
        pager.addOnAdapterChangeListener(pageListener);
        mPager = pager;
        // Fills the titles from the pager's current adapter. The old adapter is null because none
        // was followed before.
        updateAdapter(null, pager.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mPager != null) {
            mPager.removeOnAdapterChangeListener(pageListener);
        }
        super.onDetachedFromWindow();
    }

    private class PageListener implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Past the halfway point the next page counts as current: position 2 at offset 0.7
            // updates the titles as page 3.
            if (positionOffset > 0.5f) {
                position++;
            }
            updateTextPositions(position, positionOffset, false);
        }

        @Override
        public void onPageSelected(int position) {
            // Only reacts when idle, such as a jump without scrolling; during a scroll
            // onPageScrolled already moves the titles. The offset is clamped so it never goes
            // below 0.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                updateText(mPager.getCurrentItem(), mPager.getAdapter());
                updateTextPositions(mPager.getCurrentItem(), Math.max(mLastKnownPositionOffset, 0), true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            updateAdapter(oldAdapter, newAdapter);
        }
    }
}
