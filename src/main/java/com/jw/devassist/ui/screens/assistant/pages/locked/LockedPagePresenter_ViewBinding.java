/*
 * Connects the locked page's view fields to views found by id in an inflated layout, and clears
 * them on unbind. The constructor looks up each of the six fields by id and expected type. unbind
 * nulls those fields and forgets the target, so a second unbind throws.
 */
package com.jw.devassist.ui.screens.assistant.pages.locked;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ReloadingButtonLayout;
import com.jw.devassist.ui.views.StatusBarLayout;

import butterknife.internal.Utils;

public class LockedPagePresenter_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private LockedPagePresenter target;

    public LockedPagePresenter_ViewBinding(LockedPagePresenter target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view has another type, and the quoted field
        // name identifies the field in that error.
        target.sceneRootView = (ViewGroup) Utils.findRequiredViewAsType(source, R.id.sceneRootView, "field 'sceneRootView'", ViewGroup.class);
        target.statusBarLayout = (StatusBarLayout) Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusBarLayout'", StatusBarLayout.class);
        target.unlockPageButtonLayout = (ReloadingButtonLayout) Utils.findRequiredViewAsType(source, R.id.unlockPageButtonLayout, "field 'unlockPageButtonLayout'", ReloadingButtonLayout.class);
        target.unlockPossibleRobotImageView = (ImageView) Utils
                .findRequiredViewAsType(source, R.id.unlockPossibleRobotImageView, "field 'unlockPossibleRobotImageView'", ImageView.class);
        target.unlockReloadingRobotImageView = (ImageView) Utils
                .findRequiredViewAsType(source, R.id.unlockReloadingRobotImageView, "field 'unlockReloadingRobotImageView'", ImageView.class);
        target.unlockCounterTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.unlockCounterTextView, "field 'unlockCounterTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local so the field can be cleared first while the view fields
        // are still reached through the local.
        LockedPagePresenter target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the view fields makes any later unbind hit the exception
        // above.
        this.target = null;

        target.sceneRootView = null;
        target.statusBarLayout = null;
        target.unlockPageButtonLayout = null;
        target.unlockPossibleRobotImageView = null;
        target.unlockReloadingRobotImageView = null;
        target.unlockCounterTextView = null;
    }
}
