/*
 * A checkbox with Material-style button tinting. The constructor wraps the context in a theme
 * overlay before super, then reads buttonTint and useMaterialThemeColors from the MaterialCheckBox
 * attributes. Once the view is attached, a flag that is set and no existing tint cause a
 * theme-derived tint list to be built lazily, cached and applied. setUseMaterialThemeColors can
 * switch that tint on or off afterwards.
 */
package app.ui.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import app.theme.ThemeOverlays;

import com.appsisle.developerassistant.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;

public class MaterialThemeTintView extends AppCompatCheckBox {

    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Row order matches the indexes filled in getMaterialThemeColorsTintList: enabled+checked,
     * enabled+unchecked, disabled+checked, disabled+unchecked. ColorStateList picks the first row
     * whose states match.
     */
    private static final int[][] stateList = new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    private boolean useMaterialThemeColors;
    /**
     * Built once on first use and reused afterwards; it is not rebuilt if theme colors change
     * later.
     */
    private ColorStateList tintList;

    public MaterialThemeTintView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialThemeTintView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The overlay-wrapped context must reach super so the view's own getContext returns the
        // themed one read below.
        super(
                ThemeOverlays.wrapContext(context, attrs, defStyleAttr, defStyleRes), attrs,
                defStyleAttr);

        // Ensure we are using the correctly themed context rather than the context that was
        // passed in.
        context = getContext();

        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialCheckBox,
                defStyleAttr, defStyleRes);
        // Only an explicit buttonTint is applied here; without it the tint stays unset, which lets
        // onAttachedToWindow apply the theme list.
        if (typedArray.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this,
                    MaterialResources.getColorStateList(context, typedArray, R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray must be recycled after reading, so every value is taken before this call.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] enabledStateList = new int[stateList.length];
            // The locals hold other attributes than their names suggest: compatBaseColor gets
            // colorControlActivated, colorSurface gets colorOnSurface, and colorControlActivated
            // gets colorSurface.
            int compatBaseColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorSurface);
            // MaterialColors.layer blends the overlay at the given alpha over the background. Here
            // enabled+checked is the activated color fully over the surface, enabled+unchecked is
            // on-surface at 54%, and both disabled rows use 38%, so checked state does not change
            // the disabled color.
            enabledStateList[0] = MaterialColors.layer(colorControlActivated, compatBaseColor, 1);
            enabledStateList[1] = MaterialColors.layer(colorControlActivated, colorSurface, 0.54f);
            enabledStateList[2] = MaterialColors.layer(colorControlActivated, colorSurface, 0.38f);
            enabledStateList[3] = MaterialColors.layer(colorControlActivated, colorSurface, 0.38f);
            tintList = new ColorStateList(stateList, enabledStateList);
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only stores the XML flag, so the theme-derived list is applied here once
        // attached, and only when no button tint list is set for this view.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * True sets the cached theme list as the button tint; false clears it.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clearing removes any tint, including a buttonTint read from XML in the constructor.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
