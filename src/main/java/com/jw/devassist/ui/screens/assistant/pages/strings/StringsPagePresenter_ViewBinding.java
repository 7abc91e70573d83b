/*
 * Connects the presenter's view fields to views found by ID in the inflated layout, and clears
 * them again on unbind. The constructor looks up each ID in source and writes the result directly
 * into the target's package-private fields; unbind nulls those same fields and may run only once.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextPropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class StringsPagePresenter_ViewBinding implements Unbinder {

	/**
	 * Held until unbind; null afterwards marks the bindings as cleared.
	 */
	private StringsPagePresenter target;

	/**
	 * Each lookup is a required one, so a layout lacking one of these IDs fails here instead of
	 * leaving a null field, and findRequiredViewAsType also checks that the found view has the
	 * expected class.
	 */
	public StringsPagePresenter_ViewBinding(StringsPagePresenter target, View source) {
		this.target = target;
		target.contentView = Utils.findRequiredViewAsType(source,
    R.id.contentView, "field 'contentView'", ViewGroup.class);
		target.overlayNoViewStateView = Utils.findRequiredViewAsType(source,
    R.id.overlayNoViewStateView, "field 'overlayNoViewStateView'", ViewGroup.class);
		target.overlayProgressBar = Utils.findRequiredViewAsType(source,
    R.id.overlayProgressBar, "field 'overlayProgressBar'", CircleProgressBar.class);
		target.resourceVariantsPropertyHeaderView = Utils.findRequiredViewAsType(source,
    R.id.resourceVariantsPropertyHeaderView, "field 'resourceVariantsPropertyHeaderView'", ResourceSelectionPropertyView.class);
		// These two header fields are declared as plain View, so they are looked up without a type
		// check.
		target.resourceHardcodedHeaderView = Utils.findRequiredView(source,
    R.id.resourceHardcodedHeaderView, "field 'resourceHardcodedHeaderView'");
		target.resourceEmptyHeaderView = Utils.findRequiredView(source,
    R.id.resourceEmptyHeaderView, "field 'resourceEmptyHeaderView'");
		target.translatedToPropertyView = Utils.findRequiredViewAsType(source,
    R.id.translatedToPropertyView, "field 'translatedToPropertyView'", TextPropertyView.class);
		target.textTypePropertyView = Utils.findRequiredViewAsType(source,
    R.id.textTypePropertyView, "field 'textTypePropertyView'", TextSelectionPropertyView.class);
		target.textLengthPropertyView = Utils.findRequiredViewAsType(source,
    R.id.textLengthPropertyView, "field 'textLengthPropertyView'", TextPropertyView.class);
		target.translationsListView = Utils.findRequiredViewAsType(source,
    R.id.translationsListView, "field 'translationsListView'", RecyclerView.class);
		target.notTranslatedContainerView = Utils.findRequiredViewAsType(source,
    R.id.notTranslatedContainerView, "field 'notTranslatedContainerView'", ViewGroup.class);
		target.notTranslatedTextView = Utils.findRequiredViewAsType(source,
    R.id.notTranslatedTextView, "field 'notTranslatedTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		StringsPagePresenter target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is detached before its fields are cleared, so a later unbind reaches the
		// check above.
		this.target = null;

		// Clearing every field drops the presenter's references into the view tree.
		target.contentView = null;
		target.overlayNoViewStateView = null;
		target.overlayProgressBar = null;
		target.resourceVariantsPropertyHeaderView = null;
		target.resourceHardcodedHeaderView = null;
		target.resourceEmptyHeaderView = null;
		target.translatedToPropertyView = null;
		target.textTypePropertyView = null;
		target.textLengthPropertyView = null;
		target.translationsListView = null;
		target.notTranslatedContainerView = null;
		target.notTranslatedTextView = null;
	}
}
