/*
 * Connects an AppPagePresenter to its inflated layout. The constructor finds each required view by
 * id, stores it in the presenter's matching field and attaches click listeners that forward to
 * onAppInfoClick and onUninstallPackageClick. unbind undoes this once, clearing the presenter's
 * fields and both click listeners; a second call throws IllegalStateException.
 */
package com.jw.devassist.ui.screens.assistant.pages.app;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.text.TextPropertyView;

public class AppPagePresenter_ViewBinding implements Unbinder {
  /**
   * Presenter being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AppPagePresenter target;

  /**
   * The two button views are kept here as well as in the presenter, so unbind can still remove
   * their listeners after the presenter's fields are nulled.
   */
  private View showAppInfoView;

  private View uninstallAppView;

  public AppPagePresenter_ViewBinding(AppPagePresenter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout lacking any of these views fails at bind time.
    target.appIconImageView = Utils.findRequiredViewAsType(source, R.id.appIconImageView, "field 'appIconImageView'", ImageView.class);
    target.appLabelTextView = Utils.findRequiredViewAsType(source, R.id.appLabelTextView, "field 'appLabelTextView'", TextView.class);
    target.appPackageTextView = Utils.findRequiredViewAsType(source, R.id.appPackageTextView, "field 'appPackageTextView'", TextView.class);
    target.versionNameTextView = Utils.findRequiredViewAsType(source, R.id.versionNameTextView, "field 'versionNameTextView'", TextView.class);
    target.versionCodeTextView = Utils.findRequiredViewAsType(source, R.id.versionCodeTextView, "field 'versionCodeTextView'", TextView.class);
    // Looked up as a plain View first, so the same reference serves the typed field, the saved
    // view and the click listener.
    view = Utils.findRequiredView(source, R.id.showAppInfoButton, "field 'showAppInfoButton' and method 'onAppInfoClick'");
    target.showAppInfoButton = Utils.castView(view, R.id.showAppInfoButton, "field 'showAppInfoButton'", Button.class);
    showAppInfoView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.uninstallAppButton, "field 'uninstallAppButton' and method 'onUninstallPackageClick'");
    target.uninstallAppButton = Utils.castView(view, R.id.uninstallAppButton, "field 'uninstallAppButton'", Button.class);
    uninstallAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUninstallPackageClick();
      }
    });
    target.topActivityClassPropertyView = Utils.findRequiredViewAsType(source, R.id.topActivityClassPropertyView, "field 'topActivityClassPropertyView'", TextPropertyView.class);
    target.topActivityPackagePropertyView = Utils.findRequiredViewAsType(source, R.id.topActivityPackagePropertyView, "field 'topActivityPackagePropertyView'", TextPropertyView.class);
  }

  @Override
  public void unbind() {
    AppPagePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appIconImageView = null;
    target.appLabelTextView = null;
    target.appPackageTextView = null;
    target.versionNameTextView = null;
    target.versionCodeTextView = null;
    target.showAppInfoButton = null;
    target.uninstallAppButton = null;
    target.topActivityClassPropertyView = null;
    target.topActivityPackagePropertyView = null;

    // Listeners are cleared through the saved views because the presenter's button fields were
    // nulled above.
    showAppInfoView.setOnClickListener(null);
    showAppInfoView = null;
    uninstallAppView.setOnClickListener(null);
    uninstallAppView = null;
  }
}
