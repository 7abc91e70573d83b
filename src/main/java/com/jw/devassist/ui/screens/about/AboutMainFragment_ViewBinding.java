/*
 * Connects AboutMainFragment's annotated fields and click handlers to views in its inflated
 * layout; ButterKnife.bind finds this class by the fragment's name. The constructor looks up each
 * required view by id and assigns the three fields directly on the target. It keeps each button in
 * a field so that unbind can later detach the button's listener. unbind clears the target, the
 * fields and the listeners, and it may run only once.
 */
package com.jw.devassist.ui.screens.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class AboutMainFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect a repeated call.
     */
    private AboutMainFragment target;

    private View supportPagesButton;
    private View contactUsButton;
    private View rateAppButton;
    private View moreAppsButton;
    private View openDependencyListButton;
    private View privacyPolicyButton;

    public AboutMainFragment_ViewBinding(AboutMainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or the view is not of the given
        // class; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.versionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'versionTextView'", TextView.class);
        target.copyrightsTextView = Utils.findRequiredViewAsType(source, R.id.copyrightsTextView, "field 'copyrightsTextView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.supportPagesButton, "method 'onSupportPagesClick'");
        supportPagesButton = view;
        // DebouncingOnClickListener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSupportPagesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.contactUsButton, "method 'onContactUsClick'");
        contactUsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactUsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rateAppButton, "method 'onRateAppClick'");
        rateAppButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateAppClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.moreAppsButton, "method 'onMoreAppsClick'");
        moreAppsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreAppsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.openDependencyListButton, "method 'onOpenDependencyListClick'");
        openDependencyListButton = view;
        // This handler and the privacy policy one pass the clicked view through, because their
        // target methods hand it to replaceFragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenDependencyListClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyPolicyButton, "method 'onPrivacyPolicyClick'");
        privacyPolicyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyPolicyClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local before nulling it, so the rest of unbind can still reach the
        // fragment.
        AboutMainFragment target = this.target;
        if (target == null) {
            // A second unbind stops here instead of failing on the already-null button fields
            // below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.versionTextView = null;
        target.copyrightsTextView = null;

        // Removing the listeners stops a detached button from calling into the fragment after its
        // views are released.
        supportPagesButton.setOnClickListener(null);
        supportPagesButton = null;
        contactUsButton.setOnClickListener(null);
        contactUsButton = null;
        rateAppButton.setOnClickListener(null);
        rateAppButton = null;
        moreAppsButton.setOnClickListener(null);
        moreAppsButton = null;
        openDependencyListButton.setOnClickListener(null);
        openDependencyListButton = null;
        privacyPolicyButton.setOnClickListener(null);
        privacyPolicyButton = null;
    }
}
