/*
 * Shows a view node as two text lines: a class line, and a name line built from coloured spans.
 * `setElement` splits a `NodeLabel` into the class text and up to two name parts.
 * `refreshSpannables` builds the name line twice, once for the normal state and once for the
 * selected state. `updateNameView` then swaps between the two whenever the drawable state changes.
 * Colour setters rebuild both spannables, but the secondary colour goes straight onto the class
 * `TextView`.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.StringUtils;

import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;

import previews.DefaultElements;

import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

import java.io.IOException;

import text.SpannableHelper;

public class ElementPathView extends LinearLayout
{
	protected TextView classTextView;
	protected TextView nameTextView;

	private CharSequence primaryText;
	private CharSequence secondaryText;
	private SpannableStringBuilder normalSpannable;
	private SpannableStringBuilder selectedSpannable;

	private ColorStateList primaryColors;
	private ColorStateList accentColors;

	/**
	 * Inflation and binding must come before the style reads, because the colour and size setters
	 * touch `nameTextView` and `classTextView`.
	 */
	public ElementPathView(Context context, AttributeSet attrs) throws IOException {
		super(context, attrs);

		inflate(context, R.layout.element_path, this);
		ButterKnife.bind(this);

		TypedArray styles = getContext().obtainStyledAttributes(attrs, R.styleable.ElementPathView);
		try
		{
			// 0: accent color, 1: primary color, 2: secondary color, 3: text size
			if (styles.hasValue(1))
				setPrimaryColor(styles.getColorStateList(1));
			else
				setPrimaryColor(nameTextView.getTextColors());

			// There is no fallback for the secondary colour, so the class line keeps the colour
			// from its layout.
			if (styles.hasValue(2))
				setSecondaryColor(styles.getColorStateList(2));

			if (styles.hasValue(0))
				setAccentColor(styles.getColorStateList(0));
			else
				setAccentColor(resolveThemeColor(context, android.R.attr.colorAccent));

			if (styles.hasValue(3))
				setTextSizePixels(styles.getDimension(3, 0));
		}
		finally
		{
			// Recycling happens in `finally`, so the `TypedArray` is returned even if a read
			// throws.
			styles.recycle();
		}

		applyEditModePreview();
	}

	/**
	 * The `state` array picks which colour each `ColorStateList` yields. For example, with
	 * `selected` true the `state_selected` colour is used; otherwise the default colour is used.
	 * The accent-coloured custom name comes first, then the primary-coloured override name. Either
	 * part is skipped when it is empty.
	 */
	private SpannableStringBuilder buildLabel(final CharSequence customName, final CharSequence overrideName, boolean selected, CharSequence existing)
	{
		SpannableStringBuilder combined = SpannableHelper.obtainBuilder(existing);
		int[] state = selected ? new int[] { android.R.attr.state_selected } : new int[]{};

		if (StringUtils.isNotEmpty(customName))
			SpannableHelper.appendColored(combined, customName, accentColors, state);
		if (StringUtils.isNotEmpty(overrideName))
			SpannableHelper.appendColored(combined, overrideName, primaryColors, state);

		return combined;
	}
	/**
	 * During construction both names are still null, so the colour setters only clear the
	 * spannables. Nothing is built until `setElement` supplies names.
	 */
	private void refreshSpannables()
	{
		if ((primaryText == null) && (secondaryText == null))
		{
			normalSpannable = null;
			selectedSpannable = null;
		}
		else
		{
			normalSpannable = buildLabel(primaryText, secondaryText, false, normalSpannable);
			selectedSpannable = buildLabel(primaryText, secondaryText, true, selectedSpannable);
		}

		updateNameView(isSelected());
	}

	/**
	 * A nonzero `resourceId` means the attribute refers to a colour resource, possibly a state
	 * list, which is resolved against the theme. Otherwise `data` holds the colour value itself.
	 * The method returns null when the theme lacks the attribute.
	 */
	private static ColorStateList resolveThemeColor(Context context, int attrId)
	{
		TypedValue typedValue = new TypedValue();
		if (context.getTheme().resolveAttribute(attrId, typedValue, true))
		{
			if (typedValue.resourceId != 0)
				return context.getResources().getColorStateList(typedValue.resourceId, context.getTheme());
			else
				return ColorStateList.valueOf(typedValue.data);
		}
		return null;
	}

	/**
	 * A null value hides the class line and empties it, so no stale text remains.
	 */
	private void setClassText(CharSequence val)
	{
		if (val != null)
		{
			classTextView.setText(val);
			classTextView.setVisibility(VISIBLE);
		}
		else
		{
			classTextView.setVisibility(GONE);
			classTextView.setText("");
		}
	}
	/**
	 * When both names are null the text is emptied here, because `updateNameView` will not touch
	 * the text once the spannables are null.
	 */
	private void setNames(final CharSequence p, final CharSequence s)
	{
		primaryText = p;
		secondaryText = s;
		if ((p == null) && (s == null))
			nameTextView.setText("");
		else
			nameTextView.setVisibility(VISIBLE);

		refreshSpannables();
	}

	/**
	 * With either spannable missing, the current text is left as it is.
	 */
	private void updateNameView(boolean isSelected)
	{
		if ((normalSpannable != null) && (selectedSpannable != null))
			nameTextView.setText(isSelected ? selectedSpannable : normalSpannable);
	}

	protected void applyEditModePreview()
	{
		if (isInEditMode())
			setElement(DefaultElements.SAMPLE);
	}

	/**
	 * Selection changes reach the view through this callback, so this is where the name line
	 * switches between its normal and selected spans.
	 */
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();

		updateNameView(isSelected());
	}

	public ColorStateList getAccentColors() {
		return accentColors;
	}

	public ColorStateList getPrimaryColors() {
		return primaryColors;
	}

	/**
	 * No secondary colour is stored in a field, so it is read back from `classTextView`.
	 */
	public ColorStateList getSecondaryColors() {
		return classTextView.getTextColors();
	}

	public void setAccentColor(int color) {
		setAccentColor(ColorStateList.valueOf(color));
	}

	public void setAccentColor(final ColorStateList accentColors) {
		this.accentColors = accentColors;
		refreshSpannables();
	}

	/**
	 * When a resource name exists, it becomes the class line and the plain name becomes the
	 * primary-coloured part. For example, resourceName "button_ok", name "Button" and
	 * secondaryName "Ok" give the class line "button_ok" and the names "Ok" in accent then
	 * "Button" in primary. Without a resource name, the class line shows the name and the second
	 * part is null.
	 */
	public void setElement(ViewNodeInfo nodeInfo)
	{
		if (nodeInfo != null)
		{
			final NodeLabel label = NodeLabel.fromNode(nodeInfo, true, false);

			String clazz = (label.resourceName != null) ? label.resourceName : label.name;
			String customName = label.secondaryName;
			String overrideName = (label.resourceName != null) ? label.name : null;

			setClassText(clazz);
			setNames(customName, overrideName);
		}
		else
		{
			setClassText(null);
			setNames(null, null);
		}
	}

	public void setPrimaryColor(int color)
	{
		setPrimaryColor(ColorStateList.valueOf(color));
	}
	public void setPrimaryColor(final ColorStateList primaryColors)
	{
		this.primaryColors = primaryColors;
		refreshSpannables();
	}

	public void setSecondaryColor(int color)
	{
		setSecondaryColor(ColorStateList.valueOf(color));
	}
	public void setSecondaryColor(final ColorStateList color)
	{
		classTextView.setTextColor(color);
	}

	/**
	 * Both lines get the same size, given in raw pixels.
	 */
	public void setTextSizePixels(float sizePixels)
	{
		nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
		classTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePixels);
	}
}
