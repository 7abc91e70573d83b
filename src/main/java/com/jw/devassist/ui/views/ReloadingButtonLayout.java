/*
 * Draws a loading fill across two stacked buttons. The foreground button is clipped to the left
 * fraction progress/max and the background button to the remaining right part, recomputed on every
 * `dispatchDraw`. `setProgress` clamps the value into 0..max and `updateButtonState` retints the
 * foreground: the done tint and enabled at max, the in-progress tint and disabled below it.
 * Attribute values are read in the constructor but applied in `onFinishInflate`, once the child
 * buttons exist and are bound.
 */
package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.Button;
import android.widget.FrameLayout;

import com.appsisle.developerassistant.R;

import butterknife.ButterKnife;

import geometry.ScalarMath;

import lombok.Getter;

/**
 * This view group provides a loading effect for a button.
 */
public class ReloadingButtonLayout extends FrameLayout
{
	@Getter
	Button foregroundButton;

	@Getter
	Button backgroundButton;

	/**
	 * The maximum progress value
	 */
	@Getter
	private float max;

	/**
	 * The progress the animation should have
	 */
	@Getter
	private float progress;

	/**
	 * The button label. It is the same for both inner buttons
	 */
	@Getter
	private CharSequence text;

	/**
	 * The background color for the button when loading is done.
	 */
	@Getter
	private ColorStateList foregroundButtonBgTintWhenDone;

	/**
	 * The background color for the button while animating.
	 */
	@Getter
	private ColorStateList foregroundButtonBgTintWhenInProgress;

	/**
	 * Records the last applied state, so an unforced `updateButtonState` retints only when the
	 * state flips.
	 */
	private boolean complete;

	/**
	 * These rects are reused on every draw to avoid allocating during drawing.
	 */
	private final Rect foregroundRect = new Rect();
	private final Rect backgroundRect = new Rect();

	public ReloadingButtonLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		readStyleAttributes(context, attrs);
	}

	/**
	 * Animator writes go through `setProgress`, so clamping and retinting apply to every animated
	 * frame.
	 */
	public final static Property<ReloadingButtonLayout, Float> PROGRESS_PROPERTY = new Property<ReloadingButtonLayout, Float>(Float.class, "progress")
	{
		@Override
		public Float get(ReloadingButtonLayout object)
		{
			return object.getProgress();
		}

		@Override
		public void set(ReloadingButtonLayout object, Float value)
		{
			object.setProgress(value);
		}
	};

	/**
	 * Example: with both drawing rects spanning 0..200, progress 25 and max 100, the foreground
	 * right edge becomes 0+200*0.25=50. The background left edge becomes 200-200*0.75=50, so the
	 * two buttons meet at x=50.
	 */
	protected void updateClipBounds()
	{
		foregroundButton.getDrawingRect(foregroundRect);
		foregroundRect.right = (int)(foregroundRect.left + foregroundRect.width() * (progress / max));
		foregroundButton.setClipBounds(foregroundRect);

		backgroundButton.getDrawingRect(backgroundRect);
		backgroundRect.left = (int)(backgroundRect.right - backgroundRect.width() * (1 - (progress / max)));
		backgroundButton.setClipBounds(backgroundRect);
	}

	/**
	 * The defaults are max 100 and progress 100, so a button without attributes starts complete.
	 * Values go straight into fields here, not through setters, because the child buttons are not
	 * inflated yet.
	 */
	protected void readStyleAttributes(Context context, AttributeSet attrs)
	{
		TypedArray styles = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ReloadingButtonLayout, 0, 0);
		try
		{
			max = styles.getFloat(2, 100);
			progress = styles.getFloat(3, 100);

			text = styles.getText(4);

			foregroundButtonBgTintWhenDone = styles.getColorStateList(0);
			foregroundButtonBgTintWhenInProgress = styles.getColorStateList(1);
		}
		finally
		{
			styles.recycle();
		}
	}

	/**
	 * The `force` flag reapplies a state even when `complete` already matches it. `invalidate`
	 * runs in every case so the clip bounds are redrawn for the new progress.
	 */
	protected void updateButtonState(boolean force)
	{
		if (ScalarMath.nearlyEqual(progress, max) && (!complete || force))
		{
			complete = true;

			// Progress snaps to exactly max, so a value that is only nearly equal leaves no
			// unfilled sliver.
			progress = max;

			foregroundButton.setBackgroundTintList(foregroundButtonBgTintWhenDone);
			foregroundButton.setEnabled(true);
		}
		else
			if (!ScalarMath.nearlyEqual(progress, max) && (complete || force))
			{
				complete = false;

				foregroundButton.setBackgroundTintList(foregroundButtonBgTintWhenInProgress);
				foregroundButton.setEnabled(false);
			}

		invalidate();
	}

	/**
	 * Sets the progress to the maximum.
	 */
	public void completeProgress()
	{
		setProgress(getMax());
	}

	/**
	 * Clip bounds are refreshed right before the children draw, so every progress change followed
	 * by `invalidate` shows up.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		updateClipBounds();
		super.dispatchDraw(canvas);
	}

	/**
	 * The background button supplies the baseline so that parent layouts can align text with this
	 * view.
	 */
	@Override
	public int getBaseline()
	{
		return backgroundButton.getBaseline();
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// The layout must hold exactly two `Button` children; binding then also requires their
		// ids.
		if ((getChildCount() != 2) || !(getChildAt(0) instanceof Button) || !(getChildAt(1) instanceof Button))
			throw new IllegalArgumentException("This layout requires two buttons as children");

		ButterKnife.bind(this);

		// These calls replay the attribute values through the setters now that the buttons exist.
		// For example, a progress attribute of 150 with max 100 is clamped to 100.
		setMax(max);
		setProgress(progress);
		setText(text);

		// The background button is always disabled, because it only shows the unfilled part of the
		// fill.
		backgroundButton.setEnabled(false);

		// Forcing is needed because `complete` starts false. With progress below max, an unforced
		// call would never apply the in-progress tint or disable the foreground button.
		updateButtonState(true);
	}

	public void setMax(float max)
	{
		this.max = max;

		updateButtonState(false);
	}

	/**
	 * Example: `setProgress(150)` with max 100 stores 100, and `updateButtonState` then marks the
	 * button complete.
	 */
	public void setProgress(float progress)
	{
		this.progress = ScalarMath.clampFloat(progress, 0, max);

		updateButtonState(false);
	}

	/**
	 * Both buttons carry the same label, so the text stays in place as the clip boundary moves.
	 */
	public void setText(CharSequence text)
	{
		this.text = text;

		backgroundButton.setText(text);
		foregroundButton.setText(text);
	}
}
