/*
 * Binds the four views of one translation row into its holder's fields by ID and clears them on
 * unbind, which is allowed once. Each ID is required and type-checked, so a row layout missing one
 * fails when the holder is created.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class TranslationsListAdapter$TranslationViewHolder_ViewBinding implements Unbinder {

	private TranslationsListAdapter.TranslationViewHolder target;

	public TranslationsListAdapter$TranslationViewHolder_ViewBinding(TranslationsListAdapter.TranslationViewHolder target, View source) {
		this.target = target;
		target.flagImageView = Utils.findRequiredViewAsType(source,
    R.id.flagImageView, "field 'flagImageView'", ImageView.class);
		target.localeTextView = Utils.findRequiredViewAsType(source,
    R.id.localeTextView, "field 'localeTextView'", TextView.class);
		target.translationTextView = Utils.findRequiredViewAsType(source,
    R.id.translationTextView, "field 'translationTextView'", TextView.class);
		target.lengthTextView = Utils.findRequiredViewAsType(source,
    R.id.lengthTextView, "field 'lengthTextView'", TextView.class);
	}

	@Override
	public void unbind() {
		TranslationsListAdapter.TranslationViewHolder target = this.target;
		// The first unbind nulls target, so any repeated call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.flagImageView = null;
		target.localeTextView = null;
		target.translationTextView = null;
		target.lengthTextView = null;
	}
}
