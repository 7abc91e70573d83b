/*
 * Wraps a view's Context in a theme wrapper built from its materialThemeOverlay attribute, then
 * applies any extra overlay attributes and finally the view's theme attribute on top. Lookups read
 * the given AttributeSet with the default style attribute and resource; when no overlay is set, or
 * the context already uses it, the context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.appsisle.developerassistant.R;

/**
 * Determines which theme overlays must be set
 */
public abstract class ThemeOverlays
{
	private static final int[] themeAttrs = {
		android.R.attr.theme,
		R.attr.theme
	};

	private static final int[] overlayAttrs = {
		R.attr.materialThemeOverlay
	};

	private static int readThemeOverlayId(Context context, AttributeSet attrs)
	{
		TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
		int themeId = ta.getResourceId(0, 0);
		int themeOverlayId = ta.getResourceId(1, 0);
		ta.recycle();//- now safe to recycle, no more access to TypedArray instance

		// android:theme takes precedence over the app's own theme attribute; 0 means neither is
		// set.
		if (themeId != 0) return themeId;
		else return themeOverlayId;
	}

	private static int[] readResourceIds(
		Context context, AttributeSet attrs, int[] attributeIds, int defStyleAttr, int defStyleRes
	)
	{
		int[] result = new int[attributeIds.length];
		// Missing attributes read as 0, and an empty list returns an empty array without obtaining
		// a TypedArray.
		if (attributeIds.length > 0)
		{
			TypedArray ta = context.obtainStyledAttributes(attrs, attributeIds, defStyleAttr, defStyleRes);
			for (int i = 0; i < attributeIds.length; i++)
				result[i] = ta.getResourceId(i, 0);
			ta.recycle();//- now safe to recycle, no more access to TypedArray instance
		}
		return result;
	}

	private static int readFirstResourceId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		return readResourceIds(context, attrs, overlayAttrs, defStyleAttr, defStyleRes)[0];
	}

	public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		return wrapWithOverlays(context, attrs, defStyleAttr, defStyleRes, new int[0]);
	}

	public static Context wrapWithOverlays(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int[] overlayIds)
	{
		boolean hasOverlay = false;
		int id = readFirstResourceId(context, attrs, defStyleAttr, defStyleRes);

		if (context instanceof ContextThemeWrapper)
		{
			// Skips wrapping when the context is already a wrapper for this same overlay, so it is
			// not wrapped twice.
			if (((ContextThemeWrapper)context).getThemeResId() == id)
				hasOverlay = true;
		}

		if (id != 0 && !hasOverlay)
		{
			ContextThemeWrapper ctw = new ContextThemeWrapper(context, id);

			// overlayIds are attribute ids resolved to style ids here; the styles are applied in
			// order and forced, and the theme attribute applied afterwards wins over them.
			int[] themeOverlayIds = readResourceIds(context, attrs, overlayIds, defStyleAttr, defStyleRes);
			for (int overlayId : themeOverlayIds)
			{
				/*
				 * Apply theme overlays
				 */
				if (overlayId != 0)
				{
					ctw.getTheme().applyStyle(overlayId, true);
				}
			}

			int themeOverlayId = readThemeOverlayId(context, attrs);
			if (themeOverlayId != 0)
			{
				ctw.getTheme().applyStyle(themeOverlayId, true);
			}

			return ctw;
		}
		else return context;
	}
}
