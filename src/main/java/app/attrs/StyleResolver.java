/*
 * Reads a view's XML attributes into an immutable SourceAttributesCache, seen through an optional
 * theme overlay and a default style chosen by class name. resolve finds the AttributeSet parser
 * for a layout position and closes it afterwards. resolveAttributes wraps the context in the style
 * and picks a default style attribute from the two class-name tables. It then obtains one
 * TypedArray over StyleableAttributes.styleableIds and feeds it through the create*Attribute
 * helpers. Each helper maps an attribute id to its TypedArray index and returns null when the
 * attribute is unset; putAttribute then keeps only the first value stored for each key.
 */
package app.attrs;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import com.jw.base.utils.log.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.attribute.Attribute;
import app.attribute.Attribute.SourceAttributes;
import app.attribute.AttributeValue;
import app.layout2.ViewLayoutPosition;
import app.layout3.LayoutCache;
import app.resources2.ResourceCache;
import app.resources2.ResourceId;
import values.ClassNameValue;
import values.DimensionValue;

public class StyleResolver {

    private static final String TAG = "b";
    /**
     * Maps a fully qualified framework class name to the boxed android.R.attr id of its default
     * style. It is filled once in the first static block and read-only afterwards.
     */
    private static final Map platformStyleAttrs;
    /**
     * Maps a fully qualified library class name to the name of its default style attribute. Names
     * are stored rather than ids, so resolveDefaultStyleAttr looks them up with getIdentifier at
     * run time.
     */
    private static final Map materialStyleAttrs;

    static {
        // Keys are matched exactly against getClassName, so a subclass that is not listed gets no
        // default style from this table.
        final Map attrs = new HashMap();
        attrs.put("android.widget.Button", android.R.attr.buttonStyle);
        attrs.put("android.widget.ToggleButton", android.R.attr.buttonStyleToggle);
        attrs.put("android.widget.Switch", android.R.attr.switchStyle);
        attrs.put("android.app.MediaRouteButton", android.R.attr.mediaRouteButtonStyle);

        attrs.put("android.widget.AbsListView", android.R.attr.absListViewStyle);
        attrs.put("android.widget.AutoCompleteTextView", android.R.attr.autoCompleteTextViewStyle);
        attrs.put("android.widget.CheckBox", android.R.attr.checkboxStyle);
        attrs.put("android.widget.CheckedTextView", android.R.attr.checkedTextViewStyle);
        attrs.put("android.widget.EditText", android.R.attr.editTextStyle);
        attrs.put("android.widget.ExpandableListView", android.R.attr.expandableListViewStyle);
        attrs.put("android.widget.Gallery", android.R.attr.galleryStyle);
        attrs.put("android.widget.GridView", android.R.attr.gridViewStyle);
        attrs.put("android.widget.ImageButton", android.R.attr.imageButtonStyle);
        attrs.put("android.widget.ListView", android.R.attr.listViewStyle);
        attrs.put("android.widget.PopupWindow", android.R.attr.popupWindowStyle);
        attrs.put("android.widget.ProgressBar", android.R.attr.progressBarStyle);
        attrs.put("android.widget.SeekBar", android.R.attr.seekBarStyle);
        attrs.put("android.widget.RatingBar", android.R.attr.ratingBarStyle);

        attrs.put("android.widget.RadioButton", android.R.attr.radioButtonStyle);
        attrs.put("android.widget.ScrollView", android.R.attr.scrollViewStyle);
        attrs.put("android.widget.HorizontalScrollView", android.R.attr.horizontalScrollViewStyle);
        attrs.put("android.widget.Spinner", android.R.attr.spinnerStyle);
        attrs.put("android.widget.TabWidget", android.R.attr.tabWidgetStyle);
        attrs.put("android.widget.TextView", android.R.attr.textViewStyle);
        attrs.put("android.webkit.WebView", android.R.attr.webViewStyle);

        attrs.put("android.widget.ListPopupWindow", android.R.attr.listPopupWindowStyle);
        attrs.put("android.widget.PopupMenu", android.R.attr.popupMenuStyle);
        attrs.put("android.widget.Toolbar", android.R.attr.toolbarStyle);
        attrs.put("android.widget.SearchView", android.R.attr.searchViewStyle);
        attrs.put("android.widget.NumberPicker", android.R.attr.numberPickerStyle);
        attrs.put("android.widget.CalendarView", android.R.attr.calendarViewStyle);
        attrs.put("android.widget.TimePicker", android.R.attr.timePickerStyle);
        attrs.put("android.widget.DatePicker", android.R.attr.datePickerStyle);

        // Wrapped unmodifiable so the table cannot change after class initialisation.
        platformStyleAttrs = Collections.unmodifiableMap(attrs);
    }

    static {
        // Some library classes reuse a framework attribute name. For example, AppCompatButton maps
        // to buttonStyle just as android.widget.Button does, but here the name is looked up in the
        // app package first.
        final Map attrs = new HashMap();
        attrs.put("com.google.android.material.bottomappbar.BottomAppBar", "bottomAppBarStyle");
        attrs.put("com.google.android.material.bottomnavigation.BottomNavigationView", "bottomNavigationStyle");

        attrs.put("com.google.android.material.chip.Chip", "chipStyle");
        attrs.put("com.google.android.material.chip.ChipGroup", "chipGroupStyle");
        attrs.put("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton", "extendedFloatingActionButtonStyle");
        attrs.put("com.google.android.material.floatingactionbutton.FloatingActionButton", "floatingActionButtonStyle");
        attrs.put("com.google.android.material.button.MaterialButton", "materialButtonStyle");
        attrs.put("com.google.android.material.button.MaterialButtonToggleGroup", "materialButtonToggleGroupStyle");

        attrs.put("com.google.android.material.card.MaterialCardView", "materialCardViewStyle");
        attrs.put("com.google.android.material.navigation.NavigationView", "navigationViewStyle");
        attrs.put("com.google.android.material.switchmaterial.SwitchMaterial", "switchStyle");
        attrs.put("com.google.android.material.tabs.TabLayout", "tabStyle");

        attrs.put("com.google.android.material.textfield.TextInputLayout", "textInputStyle");
        attrs.put("com.google.android.material.textfield.TextInputEditText", "editTextStyle");

        // Appcompat themes
        attrs.put("androidx.appcompat.widget.SearchView", "searchViewStyle");
        attrs.put("androidx.appcompat.widget.Toolbar", "toolbarStyle");

        attrs.put("androidx.appcompat.widget.AppCompatImageButton", "imageButtonStyle");
        attrs.put("androidx.appcompat.widget.ActionBarContextView", "actionModeStyle");
        attrs.put("androidx.appcompat.widget.AppCompatAutoCompleteTextView", "autoCompleteTextViewStyle");
        attrs.put("androidx.appcompat.widget.AppCompatButton", "buttonStyle");
        attrs.put("androidx.appcompat.widget.AppCompatCheckBox", "checkboxStyle");
        attrs.put("androidx.appcompat.widget.AppCompatEditText", "editTextStyle");
        attrs.put("androidx.appcompat.widget.AppCompatRadioButton", "radioButtonStyle");
        attrs.put("androidx.appcompat.widget.AppCompatRatingBar", "ratingBarStyle");
        attrs.put("androidx.appcompat.widget.AppCompatSeekBar", "seekBarStyle");
        attrs.put("androidx.appcompat.widget.AppCompatSpinner", "spinnerStyle");
        attrs.put("androidx.appcompat.widget.AppCompatTextView", "textViewStyle");
        attrs.put("androidx.appcompat.widget.AppCompatCheckedTextView", "checkedTextViewStyle");
        attrs.put("androidx.appcompat.widget.AppCompatToggleButton", "buttonStyleToggle");

        attrs.put("androidx.cardview.widget.CardView", "cardViewStyle");

        materialStyleAttrs = Collections.unmodifiableMap(attrs);
    }

    /**
     * Reads a color or color state list. Returns null when the attribute is absent or the
     * TypedArray cannot resolve it. Throws from indexOf when attr is not listed in
     * StyleableAttributes.
     */
    private static AttributeValue createColorAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            try {
                // getColorStateList throws UnsupportedOperationException when the value is an
                // unresolved theme attribute reference; the catch below treats that as no value.
                return new AttributeValue(key, typedArray.getColorStateList(index), resolveResourceReference(res, typedArray, index));
            } catch (UnsupportedOperationException ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * defaultUnit both picks the TypedArray getter and is stored inside the DimensionValue. A null
     * return means the attribute is unset or is an unresolvable reference.
     */
    private static AttributeValue createDimensionAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key,
            DimensionValue.DimensionUnit defaultUnit
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            try {
                // getDimension and getLayoutDimension yield pixels already scaled by the display
                // metrics; getLayoutDimension also passes through the match_parent and
                // wrap_content constants. The default 0 cannot apply because hasValue was checked.
                final DimensionValue dim = new DimensionValue(
                        defaultUnit == DimensionValue.DimensionUnit.LayoutSize
                                ? typedArray.getLayoutDimension(index, 0)
                                : typedArray.getDimension(index, 0),
                        defaultUnit
                );
                return new AttributeValue(key, dim, resolveResourceReference(res, typedArray, index));
            } catch (UnsupportedOperationException ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the Drawable object through the TypedArray and also records the reference id, so both
     * the loaded drawable and its source resource are kept.
     */
    private static AttributeValue createDrawableAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            try {
                return new AttributeValue(key, typedArray.getDrawable(index), resolveResourceReference(res, typedArray, index));
            } catch (UnsupportedOperationException ignore) {
                return null;
            }
        }
        return null;
    }

    /**
     * Nothing is caught around getFloat, so any exception it raises propagates to
     * resolveAttributes.
     */
    private static AttributeValue createFloatAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            return new AttributeValue(key, typedArray.getFloat(index, 0), resolveResourceReference(res, typedArray, index));
        }
        return null;
    }

    /**
     * Records only that the attribute is set and which resource it refers to, with a null value.
     * It is used for theme and textAppearance, whose useful content is the reference.
     */
    private static AttributeValue createNullAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            return new AttributeValue(key, null, resolveResourceReference(res, typedArray, index));
        }
        return null;
    }

    /**
     * getString coerces non-string values to text and may return null when that fails. Either way
     * the entry is still created.
     */
    private static AttributeValue createStringAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            return new AttributeValue(key, typedArray.getString(index), resolveResourceReference(res, typedArray, index));
        }
        return null;
    }

    /**
     * Translates an enum or flag attribute: the raw int is boxed to Integer and looked up in
     * mapping. An int missing from the map still produces an AttributeValue, but with a null value
     * rather than no entry.
     */
    private static AttributeValue createMappedStringAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key,
            Map mapping
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            return new AttributeValue(key, mapping.get(typedArray.getInt(index, 0)), resolveResourceReference(res, typedArray, index));
        }
        return null;
    }

    /**
     * getText keeps styled spans, unlike the getString used by createStringAttribute.
     */
    private static AttributeValue createTextAttribute(
            Resources res,
            TypedArray typedArray,
            int attr,
            Attribute key
    ) throws Exception {
        final int index = StyleableAttributes.indexOf(attr);
        if (typedArray.hasValue(index)) {
            return new AttributeValue(key, typedArray.getText(index), resolveResourceReference(res, typedArray, index));
        }
        return null;
    }

    /**
     * Chooses the defStyleAttr for obtainStyledAttributes: first the framework table, then the
     * library table, resolved by name in the app package and then in the android package. A null
     * or unlisted class name gives 0, which obtainStyledAttributes treats as no default style.
     * Example: AppCompatButton maps to buttonStyle, which resolves to the app's own attr when the
     * app defines one.
     */
    private static int resolveDefaultStyleAttr(Context context, String clazz) {

        if (clazz != null) {
            final Integer attr = (Integer) platformStyleAttrs.get(clazz);
            if (attr != null) {
                return attr;
            }

            final String materialAttrName = (String) materialStyleAttrs.get(clazz);
            if (materialAttrName != null) {
                // getIdentifier returns 0 when the name is not defined in that package.
                final int materialId = context.getResources().getIdentifier(
                        materialAttrName,
                        "attr",
                        context.getPackageName()
                );
                if (materialId != 0) {
                    return materialId;
                }

                // Falls back to the framework attribute of the same name. This can also be 0, for
                // a name that only the library defines.
                return context.getResources().getIdentifier(
                        materialAttrName,
                        "attr",
                        "android"
                );
            }
        }

        return 0;
    }

    /**
     * getResourceId yields 0 when the value is not a resource reference, such as a literal
     * dimension, and that 0 is passed to ResourceId.fromId unchanged.
     */
    private static ResourceId resolveResourceReference(Resources res, TypedArray typedArray, int index) {
        final int id = typedArray.getResourceId(index, 0);
        return ResourceId.fromId(res, id);
    }

    /**
     * First write wins: a key that is already present is logged and left untouched, so the call
     * order in resolveAttributes decides precedence. Null values, which the helpers return for
     * unset attributes, are dropped silently.
     */
    private void putAttribute(Map attrs, AttributeValue value) {
        if (value == null) {
            return;
        }
        if (attrs.containsKey(value.attribute)) {
            Logger.w(TAG, "Attribute "+value.attribute+" was registered already, skipping.");
            return;
        }
        attrs.put(value.attribute, value);
    }

    /**
     * Never returns null: a missing cache, context, resources or attribute set gives an empty
     * cache. styleId and viewPosition are dereferenced without checks, so both must be non-null.
     * An exception while reading stops the remaining reads, but attributes already collected are
     * still returned.
     */
    public SourceAttributesCache resolveAttributes(
            ResourceCache resourceCache,
            ViewLayoutPosition viewPosition,
            AttributeSet attrs,
            ResourceId styleId
    ) {
        if (resourceCache == null) {
            return SourceAttributesCache.builder().build();
        }
        final Resources res = resourceCache.getResources();
        Context ctx = resourceCache.getContext();
        if (ctx == null || res == null || attrs == null) {
            return SourceAttributesCache.builder().build();
        }

        // The style is applied as a theme overlay, so theme attributes and the default style
        // attribute resolve against it and not only against the base theme.
        if (!styleId.isUnset()) {
            ctx = new ContextThemeWrapper(
                    ctx,
                    styleId.getId()
            );
        }

        final Map attributes = new HashMap();

        final int defStyle = resolveDefaultStyleAttr(
                ctx,
                viewPosition.getClassName()
        );

        // Value precedence is the framework's: attributes written in the XML, then the style named
        // in the XML, then the style that defStyle points to in the possibly wrapped theme, then
        // the theme itself. The final 0 supplies no fallback style resource.
        final TypedArray typedArray = ctx.obtainStyledAttributes(
                attrs,
                StyleableAttributes.styleableIds,
                defStyle,
                0
        );
        try {

            // The class name is stored before any TypedArray read, so it is present whenever it is
            // known, even if a later read throws.
            if (viewPosition.getClassName() != null) {
                putAttribute(
                        attributes,
                        new AttributeValue(
                                SourceAttributes.SOURCE_VIEW_CLASS,
                                ClassNameValue.of(viewPosition.getClassName())
                        )
                );
            }

            // Load theme
            final AttributeValue themeValue = createNullAttribute(
                    res,
                    typedArray,
                    android.R.attr.theme,
                    SourceAttributes.SOURCE_THEME
            );
            // When the XML sets no android:theme but a style id was given, the style id is
            // recorded as the theme reference, with a null value.
            putAttribute(attributes,
                    (themeValue == null && !styleId.isUnset()) ?
                            new AttributeValue(SourceAttributes.SOURCE_THEME, null, styleId) :
                            themeValue
            );

            // Style id
            if (viewPosition.getStyle() != null) {
                // An explicit style on the view wins. Otherwise the style that defStyle points to
                // in the current theme is recorded, if there is one.
                putAttribute(
                        attributes,
                        new AttributeValue(SourceAttributes.SOURCE_STYLE, null, viewPosition.getStyle())
                );
            } else if (defStyle != 0) {
                // fromThemeAttr may return null; in that case no SOURCE_STYLE entry is made.
                final ResourceId resId = ResourceId.fromThemeAttr(
                        ctx.getTheme(),
                        defStyle,
                        false
                );
                if (resId != null) {
                    putAttribute(
                            attributes,
                            new AttributeValue(SourceAttributes.SOURCE_STYLE, null, resId)
                    );
                }
            }

            // Load layout width
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_width, SourceAttributes.SOURCE_LAYOUT_WIDTH, DimensionValue.DimensionUnit.LayoutSize));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_height, SourceAttributes.SOURCE_LAYOUT_HEIGHT, DimensionValue.DimensionUnit.LayoutSize));
            putAttribute(attributes, createFloatAttribute(res, typedArray, android.R.attr.layout_weight, SourceAttributes.SOURCE_LAYOUT_WEIGHT));

            // Load margins
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_margin, SourceAttributes.SOURCE_LAYOUT_MARGIN, DimensionValue.DimensionUnit.Offset));
            // The layout_margin shorthand and each side are stored as separate keys and are not
            // combined here.
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginBottom, SourceAttributes.SOURCE_LAYOUT_MARGIN_BOTTOM, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginEnd, SourceAttributes.SOURCE_LAYOUT_MARGIN_END, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginHorizontal, SourceAttributes.SOURCE_LAYOUT_MARGIN_HORIZONTAL, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginLeft, SourceAttributes.SOURCE_LAYOUT_MARGIN_LEFT, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginRight, SourceAttributes.SOURCE_LAYOUT_MARGIN_RIGHT, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginStart, SourceAttributes.SOURCE_LAYOUT_MARGIN_START, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginTop, SourceAttributes.SOURCE_LAYOUT_MARGIN_TOP, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.layout_marginVertical, SourceAttributes.SOURCE_LAYOUT_MARGIN_VERTICAL, DimensionValue.DimensionUnit.Offset));

            // Alpha & elevation
            putAttribute(attributes, createFloatAttribute(res, typedArray, android.R.attr.alpha, SourceAttributes.SOURCE_ALPHA));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.elevation, SourceAttributes.SOURCE_ELEVATION, DimensionValue.DimensionUnit.Size));

            // Load paddings
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.padding, SourceAttributes.SOURCE_PADDING, DimensionValue.DimensionUnit.Offset));
            // As with margins, the padding shorthand and each edge are independent entries.
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingBottom, SourceAttributes.SOURCE_PADDING_BOTTOM, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingEnd, SourceAttributes.SOURCE_PADDING_END, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingHorizontal, SourceAttributes.SOURCE_PADDING_HORIZONTAL, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingLeft, SourceAttributes.SOURCE_PADDING_LEFT, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingRight, SourceAttributes.SOURCE_PADDING_RIGHT, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingStart, SourceAttributes.SOURCE_PADDING_START, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingTop, SourceAttributes.SOURCE_PADDING_TOP, DimensionValue.DimensionUnit.Offset));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.paddingVertical, SourceAttributes.SOURCE_PADDING_VERTICAL, DimensionValue.DimensionUnit.Offset));

            // Text attributes
            putAttribute(attributes, createTextAttribute(res, typedArray, android.R.attr.text, SourceAttributes.SOURCE_TEXT_VALUE));
            putAttribute(attributes, createTextAttribute(res, typedArray, android.R.attr.contentDescription, SourceAttributes.SOURCE_CONTENT_DESCRIPTION_VALUE));
            putAttribute(attributes, createTextAttribute(res, typedArray, android.R.attr.hint, SourceAttributes.SOURCE_HINT_VALUE));
            // fontFamily is kept in its string form, while typeface below is a numeric enum
            // translated through fontFamilies.
            putAttribute(attributes, createStringAttribute(res, typedArray, android.R.attr.fontFamily, SourceAttributes.SOURCE_FONT_FAMILY));
            putAttribute(attributes, createMappedStringAttribute(res, typedArray, android.R.attr.typeface, SourceAttributes.SOURCE_TYPEFACE, StyleableAttributeEnum.fontFamilies));
            // textSize and lineSpacingExtra are tagged with the TextSize unit; the pixel value
            // itself comes from getDimension, like any other dimension that is not a layout size.
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.textSize, SourceAttributes.SOURCE_TEXT_SIZE, DimensionValue.DimensionUnit.TextSize));
            // textAppearance is recorded only as a reference; its contents are not expanded here.
            putAttribute(attributes, createNullAttribute(res, typedArray, android.R.attr.textAppearance, SourceAttributes.SOURCE_TEXT_APPEARANCE));
            putAttribute(attributes, createDimensionAttribute(res, typedArray, android.R.attr.lineSpacingExtra, SourceAttributes.SOURCE_LINE_SPACING_EXTRA, DimensionValue.DimensionUnit.TextSize));
            putAttribute(attributes, createFloatAttribute(res, typedArray, android.R.attr.lineSpacingMultiplier, SourceAttributes.SOURCE_LINE_SPACING_MULTIPLIER));
            putAttribute(attributes, createFloatAttribute(res, typedArray, android.R.attr.letterSpacing, SourceAttributes.SOURCE_LETTER_SPACING));
            putAttribute(attributes, createColorAttribute(res, typedArray, android.R.attr.textColor, SourceAttributes.SOURCE_TEXT_COLOR));
            putAttribute(attributes, createMappedStringAttribute(res, typedArray, android.R.attr.textStyle, SourceAttributes.SOURCE_TEXT_STYLE, StyleableAttributeEnum.fontStyles));
            putAttribute(attributes, createMappedStringAttribute(res, typedArray, android.R.attr.textAlignment, SourceAttributes.SOURCE_TEXT_ALIGNMENT, StyleableAttributeEnum.textAlignments));
            // inputType is a flag attribute, so a combined value gets a name only if that exact
            // number is a key in inputTypes.
            putAttribute(attributes, createMappedStringAttribute(res, typedArray, android.R.attr.inputType, SourceAttributes.SOURCE_INPUT_TYPE, StyleableAttributeEnum.inputTypes));
            putAttribute(attributes, createMappedStringAttribute(res, typedArray, android.R.attr.ellipsize, SourceAttributes.SOURCE_ELLIPSIZE, StyleableAttributeEnum.ellipsizeModes));

            // The drawable helpers create new Drawable objects on every call; nothing in this
            // class caches them.
            putAttribute(attributes, createDrawableAttribute(res, typedArray, android.R.attr.background, SourceAttributes.SOURCE_BACKGROUND));
            putAttribute(attributes, createDrawableAttribute(res, typedArray, android.R.attr.foreground, SourceAttributes.SOURCE_FOREGROUND));
            putAttribute(attributes, createDrawableAttribute(res, typedArray, android.R.attr.drawable, SourceAttributes.SOURCE_DRAWABLE));
            putAttribute(attributes, createDrawableAttribute(res, typedArray, android.R.attr.src, SourceAttributes.SOURCE_IMAGE_SRC));
            // Tint goes through createColorAttribute, so a tint given as a color state list is
            // kept as one.
            putAttribute(attributes, createColorAttribute(res, typedArray, android.R.attr.tint, SourceAttributes.SOURCE_TINT));

        } catch (Exception e) {
            // This includes the exception from indexOf for an attribute missing from
            // StyleableAttributes; it is logged, not rethrown.
            Logger.w(TAG, "Failure during resolving styled attributes", e);

        } finally {
            // The TypedArray must be recycled exactly once and not used afterwards; finally runs
            // on both the normal and the exception path.
            typedArray.recycle();
        }

        // Only the unmodifiable wrapper leaves this method.
        return SourceAttributesCache
                .builder()
                .attributes(Collections.unmodifiableMap(attributes))
                .build();
    }

    /**
     * Entry point by layout position. It looks up a parser only when resources are available and
     * then delegates. LayoutCache.closeParser is called in every case, with null when no parser
     * was found. A null parser makes resolveAttributes return an empty cache.
     */
    public SourceAttributesCache resolve(ResourceCache resourceCache, ViewLayoutPosition viewPosition, ResourceId styleId) {

        final Resources res = resourceCache != null ? resourceCache.getResources() : null;

        AttributeSet parser = null;
        if (res != null) {
            parser = LayoutCache.findParserFor(
                    res,
                    viewPosition
            );
        }

        try {
            return resolveAttributes(resourceCache, viewPosition, parser, styleId);
        } finally {
            LayoutCache.closeParser(parser);
        }
    }
}
