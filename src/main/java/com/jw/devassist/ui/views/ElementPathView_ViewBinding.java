/*
 * Binds the two `TextView` fields of `ElementPathView` by id when ButterKnife binds the view.
 * `unbind` nulls those fields and may run only once.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;

import butterknife.internal.Utils;

public class ElementPathView_ViewBinding implements Unbinder
{
	private ElementPathView target;

	/**
	 * `findRequiredViewAsType` fails when the layout lacks the id or the view has another type, so
	 * `element_path` must provide both text views.
	 */
	public ElementPathView_ViewBinding(ElementPathView target, View source)
	{
		this.target = target;

		target.classTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.classTextView, "field 'classTextView'", TextView.class);
		target.nameTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
	}

	@Override
	public void unbind()
	{
		ElementPathView target = this.target;
		// After the first unbind `target` is null, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.classTextView = null;
		target.nameTextView = null;
	}
}
