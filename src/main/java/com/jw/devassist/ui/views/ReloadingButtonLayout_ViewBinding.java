/*
 * Assigns the two `Button` fields of `ReloadingButtonLayout` by id when `onFinishInflate` calls
 * ButterKnife. `unbind` clears them once.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;

import butterknife.internal.Utils;

public class ReloadingButtonLayout_ViewBinding implements Unbinder
{
	private ReloadingButtonLayout target;

	public ReloadingButtonLayout_ViewBinding(ReloadingButtonLayout target, View source)
	{
		this.target = target;

		// Both ids must be present on the children with the `Button` type, otherwise the lookup
		// fails.
		target.foregroundButton = (Button) Utils.findRequiredViewAsType(source, R.id.foregroundButton, "field 'foregroundButton'", Button.class);
		target.backgroundButton = (Button) Utils.findRequiredViewAsType(source, R.id.backgroundButton, "field 'backgroundButton'", Button.class);
	}

	@Override
	public void unbind()
	{
		ReloadingButtonLayout target = this.target;
		// A repeated unbind throws, because `target` was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.foregroundButton = null;
		target.backgroundButton = null;
	}
}
