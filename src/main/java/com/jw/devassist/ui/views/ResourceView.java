package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;

import app.resources2.ResourceId;

import app.util2.StringUtils;

import java.io.IOException;

/**
 * Displays a resource id as three text parts: the name, the type with a trailing "/", and the
 * package with a trailing ": " when something else follows it.
 */
public class ResourceView extends LinearLayout
{
    private boolean packageVisible = true;

    protected TextView idNameTextView;
    protected TextView idPackageTextView;
    protected TextView idTypeTextView;

    public ResourceView(Context context, AttributeSet attrs) throws IOException
    {
        // inflate and set up view
        super(context, attrs);
        View.inflate(context, R.layout.resource, this);
        // Binding must follow inflation, because it looks the text views up in the inflated
        // layout. applyStyle must follow binding, because it writes to those views.
        ButterKnife.bind(this);

        // read style, preview in Layout editor
        applyStyle(context, attrs);
        // Runs after applyStyle so that the preview already uses the styled package visibility,
        // colors and size.
        previewInEditMode();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parts keep their own widths and only the package (the weighted part) gives way when
        // they don't fit; a name still too wide then wraps. An exact width is kept, and the
        // gravity places the parts inside it.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int partsWidthSpec = widthMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST) : widthMeasureSpec;
        LayoutParams nameParams = (LayoutParams) idNameTextView.getLayoutParams();
        nameParams.width = LayoutParams.WRAP_CONTENT;
        super.onMeasure(partsWidthSpec, heightMeasureSpec);
        int overflow = getPaddingLeft() + getPaddingRight() - width;
        for (int i = 0; i < getChildCount(); i++)
        {
            overflow += getChildAt(i).getVisibility() == GONE ? 0 : getChildAt(i).getMeasuredWidth();
        }
        if (widthMode != MeasureSpec.UNSPECIFIED && overflow > 0)
        {
            nameParams.width = Math.max(0, idNameTextView.getMeasuredWidth() - overflow);
            super.onMeasure(partsWidthSpec, heightMeasureSpec);
        }
        if (widthMode == MeasureSpec.EXACTLY)
        {
            setMeasuredDimension(width, getMeasuredHeightAndState());
        }
    }

    private String withSlash(String text)
    {
        return text + "/";
    }

    private String withColonLabel(String text, boolean isColonLabelNeeded)
    {
        // Example: ("android", true) gives "android: ". Empty or null text is returned unchanged,
        // so a lone ": " is never produced.
        return isColonLabelNeeded && StringUtils.isNotEmpty(text) ? text + ": " : text;
    }

    private void clearAndHide(TextView tv)
    {
        // Hidden parts are also emptied, so no old text is left behind in them.
        tv.setVisibility(GONE);
        tv.setText("");
    }

    private void showText(TextView tv, CharSequence text)
    {
        tv.setText(text);
        tv.setVisibility(VISIBLE);
    }

    protected void applyStyle(Context context, AttributeSet attrs) throws IOException
    {
        // indices: 0 accent color, 1 primary color, 2 secondary color, 3 package visible, 4 text size
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ResourceView, 0, 0);
        try
        {
            // Package visibility must be set before setResource runs, including the preview call,
            // because it is read only while the text is being built.
            setPackageVisible(ta.getBoolean(3, true));
            if(ta.hasValue(1))
            {
                setPrimaryColor(ta.getColorStateList(1));
            }
            if(ta.hasValue(2))
            {
                setSecondaryColor(ta.getColorStateList(2));
            }
            if(ta.hasValue(0))
            {
                setAccentColor(ta.getColorStateList(0));
            }
            // getDimension already converts to pixels, which is why the size is applied with
            // COMPLEX_UNIT_PX.
            if(ta.hasValue(4))
            {
                setTextSizePixels(ta.getDimension(4, 0.0f));
            }
        }
        finally
        {
            ta.recycle();
        }
    }

    protected void previewInEditMode()
    {
        if (isInEditMode())
        {
            // preview in Layout editor
            setResource(ResourceId.ofString("com.package", "sample_name", 1));
        }
    }

    /** Sets if package should be visible. */
    public void setPackageVisible(boolean isPackageVisible)
    {
        // Takes effect only on the next setResource call. The text already shown is not changed.
        this.packageVisible = isPackageVisible;
    }

    /**
     * Returns the accent colors (used for the type component) of the different
     * states. (enabled, focused, ...)
     */
    public ColorStateList getAccentColors()
    {
        return idTypeTextView.getTextColors();
    }

    /**
     * Returns the primary colors (used for the name component) of the different
     * states. (enabled, focused, ...)
     */
    public ColorStateList getPrimaryColors()
    {
        return idNameTextView.getTextColors();
    }

    /**
     * Returns the secondary colors (used for the package component) of the different
     * states. (enabled, focused, ...)
     */
    public ColorStateList getSecondaryColors()
    {
        return idPackageTextView.getTextColors();
    }

    /**
     * Sets the color for the accent (type) component that should
     * be used.
     *
     * @param color the color.
     */
    public void setAccentColor(int color)
    {
        setAccentColor(ColorStateList.valueOf(color));
    }

    /**
     * Sets the colors for the accent (type) component that should
     * be used.
     *
     * @param colors the colors for the different states.
     */
    public void setAccentColor(ColorStateList colors)
    {
        idTypeTextView.setTextColor(colors);
    }

    /**
     * Sets the color for the primary (name) component that should
     * be used.
     *
     * @param color the color.
     */
    public void setPrimaryColor(int color)
    {
        setPrimaryColor(ColorStateList.valueOf(color));
    }

    /**
     * Sets the colors for the primary (name) component that should
     * be used.
     *
     * @param colors the colors for the different states.
     */
    public void setPrimaryColor(ColorStateList colors)
    {
        idNameTextView.setTextColor(colors);
    }

    /** Displays the given resource in this view. */
    public void setResource(ResourceId resourceId)
    {
        // A null id shows an empty name and hides the type and package.
        if (resourceId != null)
        {
            // get parts
            String name = resourceId.getEntryName();
            String type = resourceId.getTypeName();
            String packageName = resourceId.getPackageName();

            // name/type
            if (StringUtils.isNotEmpty(name))
            {
                showText(idNameTextView, name);

                if (StringUtils.isNotEmpty(type))
                {
                    showText(idTypeTextView, withSlash(type));
                } else {
                    // The type is shown only next to a non-empty name.
                    clearAndHide(idTypeTextView);
                }
            }
            else
            {
                // no name
                showText(idNameTextView, "");
                // The name view stays visible but empty, while the type is hidden even if the id
                // has one.
                clearAndHide(idTypeTextView);
            }

            // package, if visible
            if (packageVisible && StringUtils.isNotEmpty(packageName))
            {
                // Example: package "android", type "string", name "ok" gives "android: ",
                // "string/" and "ok". The colon is added only if the name is non-empty, since
                // the type is shown only next to a name.
                showText(idPackageTextView, withColonLabel(packageName, StringUtils.isNotEmpty(name)));
            }
            else
            {
                // no package
                clearAndHide(idPackageTextView);
            }
        }
        else
        {
            // invalid resource
            showText(idNameTextView, "");
            clearAndHide(idTypeTextView);
            clearAndHide(idPackageTextView);
        }
    }

    /**
     * Sets the color for the secondary (package) component that should
     * be used.
     *
     * @param color the color.
     */
    public void setSecondaryColor(int color)
    {
        setSecondaryColor(ColorStateList.valueOf(color));
    }

    /**
     * Sets the colors for the secondary (package) component that should
     * be used.
     *
     * @param colors the colors for the different states.
     */
    public void setSecondaryColor(ColorStateList colors)
    {
        idPackageTextView.setTextColor(colors);
    }

    /** Text size in pixels that should be used. */
    public void setTextSizePixels(float textSizePixels)
    {
        // All three parts always share one size.
        idNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels);
        idPackageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels);
        idTypeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels);
    }
}
