/*
 * Binds the three view fields of `ResourceExpandableHeaderView` by id and routes clicks on
 * `expandButton` to `onExpandButtonClick`. `unbind` clears the fields and detaches the click
 * listener, and it can run only once.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.CheckableImageButton;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResourceExpandableHeaderView_ViewBinding implements Unbinder
{
	private ResourceExpandableHeaderView target;

	/**
	 * The button view is kept here so `unbind` can still detach the listener after the target's
	 * fields are nulled.
	 */
	private View expandView;

	public ResourceExpandableHeaderView_ViewBinding(final ResourceExpandableHeaderView target, View source)
	{
		this.target = target;

		View view;
		// The view is looked up once and then cast, so the same object serves both as the field
		// and as the click source.
		view = Utils.findRequiredView(source, R.id.expandButton, "field 'expandButton' and method 'onExpandButtonClick'");
		target.expandButton = (CheckableImageButton) Utils.castView(view, R.id.expandButton, "field 'expandButton'", CheckableImageButton.class);
		expandView = view;
		// ButterKnife's `DebouncingOnClickListener` filters rapid repeated clicks, which keeps
		// quick taps from toggling the header twice.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onExpandButtonClick();
			}
		});
		target.headerTitleView = (TextView) Utils.findRequiredViewAsType(source, R.id.headerTitleView, "field 'headerTitleView'", TextView.class);
		target.resourceSelectionView = (ResourceSelectionPropertyView) Utils.findRequiredViewAsType(source, R.id.resourceSelectionView, "field 'resourceSelectionView'", ResourceSelectionPropertyView.class);
	}

	@Override
	public void unbind()
	{
		ResourceExpandableHeaderView target = this.target;
		// Calling `unbind` a second time throws, since `target` is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.expandButton = null;
		target.headerTitleView = null;
		target.resourceSelectionView = null;

		// Removing the listener drops the anonymous class's reference to the target view.
		expandView.setOnClickListener(null);
		expandView = null;

	}
}
