/*
 * Builds the matching AttributePropertyView subclass for an attribute value class. A static map
 * from value class to view class is filled once. createView looks up the exact class and creates
 * the view through its (Context, AttributeSet) constructor, passing null attributes. Any failure
 * falls back to a VoidAttributePropertyView, so callers always get a view.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import values.ClassNameValue;
import values.DimensionValue;
import values.FlagsValue;

import com.jw.base.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class AttributePropertyViewFactory {

    private static final String TAG = "c";
    /**
     * Keys are looked up with HashMap equality on Class objects, so only the exact registered
     * class matches; a String value type, for example, does not find the CharSequence entry.
     */
    private static final Map VIEW_CLASSES = new HashMap();

    static {
        VIEW_CLASSES.put(ClassNameValue.class, ClassNameAttributePropertyView.class);
        VIEW_CLASSES.put(CharSequence.class, TextAttributePropertyView.class);
        VIEW_CLASSES.put(DimensionValue.class, DimensionAttributePropertyView.class);
        VIEW_CLASSES.put(ColorStateList.class, ColorAttributePropertyView.class);
        VIEW_CLASSES.put(Drawable.class, DrawableAttributePropertyView.class);
        VIEW_CLASSES.put(Float.class, FloatAttributePropertyView.class);
        VIEW_CLASSES.put(FlagsValue.class, FlagsAttributePropertyView.class);
        VIEW_CLASSES.put(Void.class, VoidAttributePropertyView.class);
    }

    public static AttributePropertyView createView(Context context, Class valueType) {
        try {
            Class viewClass = (Class) VIEW_CLASSES.get(valueType);
            if (viewClass != null) {
                return (AttributePropertyView) viewClass.getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
            } else {
                throw new IllegalArgumentException("View class was not registered");
            }
        } catch (Exception e) {
            String error = "Failed to match property view for attribute class: " + valueType;
            Logger.e(TAG, error, e);
            return new VoidAttributePropertyView(context, null);
        }
    }
}
