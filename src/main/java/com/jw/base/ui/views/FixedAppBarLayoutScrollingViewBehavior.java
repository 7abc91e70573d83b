/*
 * Coordinator behavior for a scrolling view below an AppBarLayout. After the standard
 * scrolling-view handling, it sets the child's bottom padding to the app bar's scroll range plus
 * its top. The first dependency seen is cached as the app bar and is reused on later calls.
 */
package com.jw.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixedAppBarLayoutScrollingViewBehavior
        extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;


    public FixedAppBarLayoutScrollingViewBehavior() {
        super();
    }

    public FixedAppBarLayoutScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a scroll range of 200 with the bar at top -50, partly collapsed, gives 150; fully
     * expanded at top 0 it gives 200.
     */
    private int getAppBarBottom(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null) {
            this.appBarLayout = (AppBarLayout) dependency;
        }


        boolean handled = super.onDependentViewChanged(parent, child, dependency);

        // after the AppBarLayout finished the layout we will align our
        // scrolling view to it again

        boolean updated;

        int paddingBottom = getAppBarBottom(appBarLayout);

        if (paddingBottom != child.getPaddingBottom()) {

            updated = true;
        }
        else {
            updated = false;
        }


        if (updated) {
            child.setPadding(
                    child.getPaddingLeft(),
                    child.getPaddingTop(),
                    child.getPaddingRight(),
                    paddingBottom
            );

            child.requestLayout();
        }

        // Reports a change when either the base behavior moved the child or the padding was
        // adjusted here.
        return handled || updated;
    }
}
