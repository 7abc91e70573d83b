package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;

import app.color.ThemeColors;
import app.ids.AttrIds;
import app.ids.ResourceIds;
import app.ids.StyleIds;
import app.res.ThemeResources;
import app.theme.ThemeOverlays;

import com.google.android.material.internal.m_2;

import resources.CompatAttrIds;

public class MaterialThemeTintView extends v_2 {

    /**
     * Passed both to the overlay wrapping and to the attribute lookup, so both fall back to the
     * same default style.
     */
    private static final int defStyleRes = StyleIds.tintViewDefaultStyle;

    /**
     * Row order must match the color indexes in getMaterialThemeColorsTintList: 0 enabled and
     * checked, 1 enabled and unchecked, 2 disabled and checked, 3 disabled and unchecked.
     */
    private static final int[][] stateList = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    private boolean useMaterialThemeColors;
    private ColorStateList tintList;

    public MaterialThemeTintView(Context context, AttributeSet attrs) {
        this(context, attrs, CompatAttrIds.tintViewStyle);
    }

    public MaterialThemeTintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(
                ThemeOverlays.wrapContext(context, attrs, defStyleAttr, defStyleRes), attrs,
                defStyleAttr);

        // Ensure we are using the correctly themed context rather than the context that was
        // passed in.
        context = getContext();

        // Attributes are read from the wrapped context, so values from the theme overlay take part
        // in resolution.
        TypedArray typedArray = m_2 .i(context, attrs, ResourceIds.tintViewAttrs,
                defStyleAttr, defStyleRes);
        // The button tint is applied only when the attribute is explicitly present.
        if (typedArray.hasValue(ResourceIds.tintViewButtonTint)) {
            androidx.core.widget.c_2.d(this,
                    ThemeResources.getColorStateList(context, typedArray, ResourceIds.tintViewButtonTint));
        }
        useMaterialThemeColors = typedArray.getBoolean(ResourceIds.tintViewUseMaterialThemeColors, false);
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once on first use and cached, so theme colors that change later are not picked up
        // by this list.
        if (tintList == null) {
            int[] enabledStateList = new int[stateList.length];
            int compatBaseColor = ThemeColors.getColor(this, CompatAttrIds.compatBaseColor);
            int colorSurface = ThemeColors.getColor(this, AttrIds.colorSurface);
            int colorControlActivated = ThemeColors.getColor(this, AttrIds.colorControlActivated);
            // Checked and enabled blends with compatBaseColor at ratio 1; unchecked uses
            // colorSurface at 0.54, and both disabled states use 0.38.
            enabledStateList[0] = ThemeColors.blend(colorControlActivated, compatBaseColor, 1);
            enabledStateList[1] = ThemeColors.blend(colorControlActivated, colorSurface, 0.54f);
            enabledStateList[2] = ThemeColors.blend(colorControlActivated, colorSurface, 0.38f);
            enabledStateList[3] = ThemeColors.blend(colorControlActivated, colorSurface, 0.38f);
            tintList = new ColorStateList(stateList, enabledStateList);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only stores the XML flag, so the theme-derived list is applied here once
        // attached, and only when c_2.b returns null for this view.
        if (useMaterialThemeColors && androidx.core.widget.c_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * True passes the cached theme list to c_2.d; false passes null.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            androidx.core.widget.c_2.d(this, getMaterialThemeColorsTintList());
        } else {
            androidx.core.widget.c_2.d(this, null);
        }
    }
}
