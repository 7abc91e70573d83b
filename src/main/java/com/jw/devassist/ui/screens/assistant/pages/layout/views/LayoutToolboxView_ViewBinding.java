/*
 * Wires a LayoutToolboxView's fifteen bound fields to views of its inflated layout by id, and its
 * promote button to onPromoteSelectedToRelativeButtonClick. Construction fails if any view is
 * missing or of the wrong type. unbind reverses everything by nulling each field and detaching the
 * click listener. One instance serves one target and can be unbound only once.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.DistancePropertyView;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextWithDetailsSelectionPropertyView;

public class LayoutToolboxView_ViewBinding implements Unbinder {
  private LayoutToolboxView target;

  /**
   * The promote button, kept so that unbind can remove the click listener it was given.
   */
  private View clickedView;

  @UiThread
  public LayoutToolboxView_ViewBinding(LayoutToolboxView target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it; the quoted text names the
    // field in the error raised when either step fails.
    target.frameModesPropertyView = Utils.findRequiredViewAsType(source, R.id.frameModesPropertyView, "field 'frameModesPropertyView'", TextWithDetailsSelectionPropertyView.class);
    target.gridsPropertyView = Utils.findRequiredViewAsType(source, R.id.gridsPropertyView, "field 'gridsPropertyView'", TextSelectionPropertyView.class);
    target.unitsPropertyView = Utils.findRequiredViewAsType(source, R.id.unitsPropertyView, "field 'unitsPropertyView'", TextSelectionPropertyView.class);
    target.selectedFrameView = Utils.findRequiredViewAsType(source, R.id.selectedFrameView, "field 'selectedFrameView'", LayoutFrameView.class);
    target.referenceFrameView = Utils.findRequiredViewAsType(source, R.id.referenceFrameView, "field 'referenceFrameView'", LayoutFrameView.class);
    target.selectedOverReferenceFrameView = Utils.findRequiredViewAsType(source, R.id.selectedOverReferenceFrameView, "field 'selectedOverReferenceFrameView'", LayoutFrameView.class);
    target.relativeToTextView = Utils.findRequiredViewAsType(source, R.id.relativeToTextView, "field 'relativeToTextView'", TextView.class);
    target.witchSizeTextView = Utils.findRequiredViewAsType(source, R.id.withSizeTextView, "field 'witchSizeTextView'", TextView.class);
    View view;
    // The button is found and cast in two steps because the same view also gets a click handler,
    // which is why its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.promoteSelectedToRelativeButton, "field 'promoteSelectionToRelativeButton' and method 'onPromoteSelectedToRelativeButtonClick'");
    target.promoteSelectionToRelativeButton = Utils.castView(view, R.id.promoteSelectedToRelativeButton, "field 'promoteSelectionToRelativeButton'", ImageButton.class);
    clickedView = view;
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier one is still
    // being debounced, so quick repeated taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onPromoteSelectedToRelativeButtonClick();
      }
    });
    target.relationPropertiesViewGroup = Utils.findRequiredViewAsType(source, R.id.relationPropertiesViewGroup, "field 'relationPropertiesViewGroup'", ViewGroup.class);
    target.relationLeftDistanceView = Utils.findRequiredViewAsType(source, R.id.relationLeftDistanceView, "field 'relationLeftDistanceView'", DistancePropertyView.class);
    target.relationTopDistanceView = Utils.findRequiredViewAsType(source, R.id.relationTopDistanceView, "field 'relationTopDistanceView'", DistancePropertyView.class);
    target.relationRightDistanceView = Utils.findRequiredViewAsType(source, R.id.relationRightDistanceView, "field 'relationRightDistanceView'", DistancePropertyView.class);
    target.relationBottomDistanceView = Utils.findRequiredViewAsType(source, R.id.relationBottomDistanceView, "field 'relationBottomDistanceView'", DistancePropertyView.class);
    target.relationSizeView = Utils.findRequiredViewAsType(source, R.id.relationSizeView, "field 'relationSizeView'", SizePropertyView.class);
  }

  @Override
  public void unbind() {
    LayoutToolboxView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameModesPropertyView = null;
    target.gridsPropertyView = null;
    target.unitsPropertyView = null;
    target.selectedFrameView = null;
    target.referenceFrameView = null;
    target.selectedOverReferenceFrameView = null;
    target.relativeToTextView = null;
    target.witchSizeTextView = null;
    target.promoteSelectionToRelativeButton = null;
    target.relationPropertiesViewGroup = null;
    target.relationLeftDistanceView = null;
    target.relationTopDistanceView = null;
    target.relationRightDistanceView = null;
    target.relationBottomDistanceView = null;
    target.relationSizeView = null;

    // Detaching the listener stops the button from holding the anonymous listener, which refers
    // back to target, after unbinding.
    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
