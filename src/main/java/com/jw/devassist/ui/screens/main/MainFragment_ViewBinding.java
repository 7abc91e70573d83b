/*
 * Butterknife view binding for MainFragment. The constructor finds each of the eight views by ID
 * in the inflated hierarchy and assigns it to the matching fragment field, throwing if a view is
 * missing or has the wrong type. unbind clears every field and can run only once; the fragment's
 * ButterKnife.bind call in onCreateView is where these bindings are made.
 */
package com.jw.devassist.ui.screens.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.Utils;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the ID is absent or the
    // view has another type.
    target.content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'content'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.leftEye = Utils.findRequiredViewAsType(source, R.id.leftEye, "field 'leftEye'", ImageView.class);
    target.rightEye = Utils.findRequiredViewAsType(source, R.id.rightEye, "field 'rightEye'", ImageView.class);
    target.premiumSmile = Utils.findRequiredViewAsType(source, R.id.premiumSmile, "field 'premiumSmile'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy.
    target.content = null;
    target.toolbar = null;
    target.viewPager = null;
    target.leftEye = null;
    target.rightEye = null;
    target.premiumSmile = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
  }
}
