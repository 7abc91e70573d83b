/*
 * Attribute row with no value content, so only the base row's name and resource list appear. The
 * factory also returns it as its fallback view, and updateValueView does nothing for any value.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceId;
import app.resources2.ResourceIdList;

import com.jw.base.annotations.KeepNotObfuscated;

@KeepNotObfuscated
public class VoidAttributePropertyView extends AttributePropertyView<Void> {

    public final static Class<Void> type = Void.class;

    public VoidAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        // Sample with a null value and one style ResourceId, so only the resource part can make
        // the row visible.
        setProperty(name, new AttributeValue<>(Attribute.SourceAttributes.SOURCE_STYLE, null, ResourceId.ofString(null, "style", 1)));
    }

    @Override
    public Class<Void> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, Void value) {
    }
}
