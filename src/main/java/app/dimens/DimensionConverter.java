/*
 * Converts sizes between px, dp and sp using the display metrics of the given Context, with px as
 * the hub: toPx and fromPx switch on the unit and delegate to the single-unit helpers. Metrics are
 * read from the context's resources on every call rather than stored.
 */
package app.dimens;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts between different dimension units
 */
public class DimensionConverter
{
	private final Context context;

	public DimensionConverter(Context context)
	{
		this.context = context;
	}

	public static DimensionConverter from(Context context)
	{
		return new DimensionConverter(context);
	}

	public float dpToPx(float dp)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return dp * metrics.density;
	}

	public int dpToPxRounded(int dp)
	{
		// Math.round rounds half up after scaling, e.g. 3dp at density 1.5 gives 4.5 and then 5
		// px.
		return Math.round(dpToPx(dp));
	}

	public float fromPx(DimensionUnit targetUnit, float px)
	{
		switch (targetUnit)
		{
			case px: return px;
			case dp: return pxToDp(px);
			case sp: return pxToSp(px);

			default: throw new UnsupportedConversionError(DimensionUnit.px, targetUnit);
		}
	}

	public int fromPxRounded(DimensionUnit targetUnit, int px)
	{
		return Math.round(fromPx(targetUnit, px));
	}

	public float pxToDp(float px)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return px / metrics.density;
	}

	public float pxToSp(float px)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Uses scaledDensity, which includes the user's font scale, so sp and dp results differ
		// whenever that scale is not 1; at scaledDensity 2.0, 30px is 15sp.
		return px / metrics.scaledDensity;
	}

	public float toPx(DimensionUnit sourceUnit, float sourceValue)
	{
		switch (sourceUnit)
		{
			case px: return sourceValue;
			case dp: return dpToPx(sourceValue);
			case sp: return spToPx(sourceValue);

			default: throw new UnsupportedConversionError(sourceUnit, DimensionUnit.px);
		}
	}

	public float spToPx(float sp)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return sp * metrics.scaledDensity;
	}

	public enum DimensionUnit
	{
		px,
		dp,
		sp
	}

	static class UnsupportedConversionError extends Error
	{
		UnsupportedConversionError(DimensionUnit source, DimensionUnit target)
		{
			super("Conversion from " + source + " to  is not supported.");
		}
	}
}
