/*
 * Keeps a header title, an expand toggle and a resource variant selector in one row. A click
 * toggles the button and cross-fades the single title `TextView`: on expand it shows the hint for
 * two seconds before restoring the title, and on collapse it restores the title at once. The
 * expand listener is then told the new state. Selections from the variant selector are forwarded
 * as a `ResourceId`, or as null when nothing is selected.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;
import app.selection2.OptionList;
import app.selection2.SelectionProperty;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.CheckableImageButton;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;

import java.util.Collections;

/**
 * A header with a title, an expand button and a selector of resource variants.
 */
public class ResourceExpandableHeaderView extends LinearLayout
{
	public interface ExpandCollapseListener
	{
		void onExpandedChanged(boolean isExpanded);
	}

	public interface ResourceSelectedListener
	{
		void onResourceSelected(ResourceId resourceId);
	}

	protected CheckableImageButton expandButton;

	protected TextView headerTitleView;

	protected ResourceSelectionPropertyView resourceSelectionView;

	private ResourceSelectedListener resourceSelectedListener;

	private ExpandCollapseListener expandedListener;

	private ResourceSelectionPropertyAdapter resourceAdapter;

	// the title to show when collapsed
	private CharSequence headerTitle;

	// the hint to show when expanded
	private CharSequence expandHint;

	// one instance, so that a pending restore of the title can be cancelled
	private final Runnable showHeaderTitleRunnable = this::showHeaderTitle;

	/**
	 * Binding must precede `readStyleAttributes`, because `setHeaderTitle` writes to
	 * `headerTitleView`.
	 */
	public ResourceExpandableHeaderView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		inflate(context, R.layout.resource_expandable_header, this);

		ButterKnife.bind(this);

		readStyleAttributes(context, attrs);

		applyEditModePreview();

		resourceSelectionView.addListener(new SelectionProperty.SelectionListener()
		{
			@Override
			public void onNothingSelected(OptionList options)
			{
				// A cleared selection reaches the listener as a null resource.
				if (resourceSelectedListener != null)
					resourceSelectedListener.onResourceSelected(null);
			}

			@Override
			public void onSelectionChanged(OptionList options, int position, int id, Object tag)
			{
				// Options whose tag is not a `ResourceId` are ignored and never reported.
				if (tag instanceof ResourceId)
				{
					if (resourceSelectedListener != null)
						resourceSelectedListener.onResourceSelected((ResourceId)tag);
				}
			}
		});
	}

	/**
	 * The restore is skipped when the title is already showing. Otherwise any pending delayed
	 * restore is cancelled, and the text fades out for 100 ms, changes, and fades back in for 100
	 * ms.
	 */
	private void showHeaderTitle()
	{
		if (headerTitleView.getText().equals(headerTitle))
			return;

		headerTitleView.removeCallbacks(showHeaderTitleRunnable);

		headerTitleView.animate().alpha(0).setDuration(100).withEndAction(() -> {
			headerTitleView.setText(headerTitle);
			headerTitleView.animate().alpha(1).setDuration(100).start();

			// A restore posted while the fade was running would otherwise fire again after the
			// title is already back.
			headerTitleView.removeCallbacks(showHeaderTitleRunnable);
		}).start();
	}

	/**
	 * Example: an expand at t=0 shows the hint at about 200 ms, and the runnable restores the
	 * title starting at about 2200 ms unless a collapse cancels it first.
	 */
	private void showExpandHint()
	{
		if (expandHint == null)
			return;

		headerTitleView.animate().alpha(0).setDuration(100).withEndAction(() -> {
			headerTitleView.setText(expandHint);
			headerTitleView.animate().alpha(1).setDuration(100).start();

			headerTitleView.postDelayed(showHeaderTitleRunnable, 2000);
		}).start();
	}

	/**
	 * Index 0 holds the title and index 1 holds the hint shown on expand.
	 */
	protected void readStyleAttributes(Context context, AttributeSet attrs)
	{
		TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ResourceExpandableHeaderView, 0, 0);
		try
		{
			setHeaderTitle(styles.getText(0));
			setOnExpandHint(styles.getText(1));
		}
		finally
		{
			styles.recycle();
		}
	}

	protected void applyEditModePreview()
	{
		if (isInEditMode())
		{
			setHeaderTitle("Title");
			setResourceVariants(new ResourceIdList(Collections.singletonList(ResourceId.idOf(null, "testResource", null))));
		}
	}

	/**
	 * The expanded state lives only in the checked state of the button; no separate field holds
	 * it.
	 */
	public boolean isExpanded()
	{
		return expandButton.isChecked();
	}

	/**
	 * The button is toggled first, so `isExpanded` already reports the new state for the text swap
	 * and the listener call.
	 */
	@OnClick
	protected void onExpandButtonClick()
	{
		expandButton.toggle();

		if (isExpanded())
			showExpandHint();
		else
			showHeaderTitle();

		if (expandedListener != null)
			expandedListener.onExpandedChanged(isExpanded());
	}

	/**
	 * Unlike a click, this does not animate the title, and it notifies the listener even when the
	 * state is unchanged.
	 */
	public void setExpanded(boolean expanded)
	{
		expandButton.setChecked(expanded);
		if (expandedListener != null)
			expandedListener.onExpandedChanged(expanded);
	}

	public void setExpandedCollapsedListener(ExpandCollapseListener expandedListener)
	{
		this.expandedListener = expandedListener;
	}

	public void setHeaderTitle(CharSequence title)
	{
		headerTitle = title;
		headerTitleView.setText(title);
	}

	public void setOnExpandHint(CharSequence hint)
	{
		this.expandHint = hint;
	}

	public void setResourceSelectedListener(ResourceSelectedListener resourceSelectedListener) {
		this.resourceSelectedListener = resourceSelectedListener;
	}

	/**
	 * The adapter is created once and reused. The selector is hidden for a null or empty list, and
	 * `setData` still receives that value.
	 */
	public void setResourceVariants(ResourceIdList resources)
	{
		if (resourceAdapter == null)
		{
			resourceAdapter = new ResourceSelectionPropertyAdapter(getContext());
			resourceSelectionView.setAdapter((PropertyAdapter) resourceAdapter);
		}

		resourceSelectionView.setVisibility((resources != null) && (resources.size() > 0) ? VISIBLE : GONE);

		resourceAdapter.setData(resources);
	}

	public void setResourceVariantsBackground(int color)
	{
		resourceSelectionView.setBackgroundTintList(ColorStateList.valueOf(color));
	}
}
