package app.attribute;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import values.ClassNameValue;
import values.DimensionValue;
import values.FlagsValue;

import com.appsisle.developerassistant.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * An inspectable attribute of an element, identified by a unique key
 * and carrying the string resource of its readable name.
 */
@Data
public final class Attribute {

    private final Class type;
    private final String key;
    /**
     * A string resource id, taken from R.string by the registered constants.
     */
    private final int readableName;

    /**
     * Constructs an instance of Attribute with a given
     * type, key, and readableNameId values.
     *
     * @param type The type for the attribute.
     * @param key The key for the attribute.
     * @param readableNameId The readable name identifier for the attribute.
     */
    public Attribute(Class type, String key, int readableNameId) {
        // Only type and key are checked. readableNameId is stored unchecked.
        if (type == null) throw new NullPointerException("type is marked non-null but is null");
        if (key == null) throw new NullPointerException("key is marked non-null but is null");
        this.type = type;
        this.key = key;
        this.readableName = readableNameId;
    }

    /**
     * This provides a functionality for searching
     * through attributes with predefined keys.
     */
    public static Attribute find(String key) {
        // Both lookups need the full prefixed key. Because runtime and source keys carry different
        // prefixes, a key can match in at most one group. For example,
        // find("element.source.textSize") returns SOURCE_TEXT_SIZE, while find("textSize") returns
        // null. Runtime is tried first, and null means neither group knows the key.
        Attribute result = Attribute.RuntimeAttributes.findByKey(key);
        if (result == null) {
            result = SourceAttributes.findByKey(key);
        }
        return result;
    }

    /**
     * Registry of runtime attributes. Each constant below registers itself while this class
     * initializes, so the lookup map is full before any static method can run.
     */
    public abstract static class RuntimeAttributes {
        /**
         * Static fields initialize in declaration order. These three are declared above the
         * constants and left without initializers, so register() fills them during the constants'
         * setup. An initializer placed below the constants would run later and drop every
         * registered entry.
         */
        private static List<Attribute> runtimeList;
        private static List<Attribute> runtimeAttributes;
        private static Map<String, Attribute> runtimeByKey;

        /**
         * The list order follows this declaration order, with 16 runtime attributes in all.
         */
        public static final Attribute RUNTIME_ID = RuntimeAttributes.register(Void.class, "id", R.string.property_id);
        public static final Attribute RUNTIME_APPLICATION_PACKAGE = RuntimeAttributes.register(CharSequence.class, "applicationPackage", R.string.property_applicationPackage);
        public static final Attribute RUNTIME_ACCESSIBILITY_CLASS = RuntimeAttributes.register(ClassNameValue.class, "accessibilityClass", R.string.property_accessibilityClass);
        public static final Attribute RUNTIME_WIDTH = RuntimeAttributes.register(DimensionValue.class, "width", R.string.property_width);
        public static final Attribute RUNTIME_HEIGHT = RuntimeAttributes.register(DimensionValue.class, "height", R.string.property_height);
        public static final Attribute RUNTIME_ACCESSIBILITY_FLAGS = RuntimeAttributes.register(FlagsValue.class, "accessibilityFlags", R.string.property_flags);
        public static final Attribute RUNTIME_TEXT_COLOR = RuntimeAttributes.register(ColorStateList.class, "textColor", R.string.property_textColor);
        public static final Attribute RUNTIME_TEXT_SIZE = RuntimeAttributes.register(DimensionValue.class, "textSize", R.string.property_textSize);
        public static final Attribute RUNTIME_TEXT_STYLE = RuntimeAttributes.register(CharSequence.class, "textStyle", R.string.property_textStyle);
        public static final Attribute RUNTIME_ALPHA = RuntimeAttributes.register(Float.class, "alpha", R.string.property_alpha);
        public static final Attribute RUNTIME_ELEVATION = RuntimeAttributes.register(DimensionValue.class, "elevation", R.string.property_elevation);
        public static final Attribute RUNTIME_ABSOLUTE_ELEVATION = RuntimeAttributes.register(DimensionValue.class, "absoluteElevation", R.string.property_absoluteElevation);
        public static final Attribute RUNTIME_TEXT = RuntimeAttributes.register(CharSequence.class, "text", R.string.property_text);
        public static final Attribute RUNTIME_CONTENT_DESCRIPTION = RuntimeAttributes.register(CharSequence.class, "contentDescription", R.string.property_contentDescription);
        public static final Attribute RUNTIME_HINT = RuntimeAttributes.register(CharSequence.class, "hint", R.string.property_hint);
        public static final Attribute RUNTIME_PROVIDED_BY = RuntimeAttributes.register(CharSequence.class, "providedBy", R.string.property_providedBy);

        /**
         * A method to register an attribute with
         * a given type, key, and readable name id.
         *
         * If this is the first call of this method,
         * it will initialize the runtime list and map.
         *
         * @param type The type of the attribute.
         * @param key The key of the attribute.
         * @param readableNameId The readable name identifier.
         * @return The newly created attribute.
         */
        private static Attribute register(Class type, String key, int readableNameId) {
            // Initialize list and map on first call
            if (runtimeList == null) {
                // The first register() call creates the storage. runtimeAttributes is a read-only
                // view over runtimeList, not a copy.
                runtimeList = new LinkedList<>();
                runtimeAttributes = Collections.unmodifiableList(runtimeList);
                runtimeByKey = new HashMap<>();
            }

            // Create a new attribute instance with a prefixed key
            Attribute attribute = new Attribute(
                    type,
                    "element.runtime." + key,
                    readableNameId
            );

            // Add the attribute to the list
            runtimeList.add(attribute);

            // Add the attribute to the map, ensuring its key is unique
            if (runtimeByKey.put(attribute.key, attribute) != null) {
                // This throws while the class initializes, so the first access fails with
                // ExceptionInInitializerError and later accesses with NoClassDefFoundError. By now
                // the duplicate has already been appended to the list.
                throw new Error("Two different attributes share the same " +
                        "attribute key! Every attribute should feature an unique key");
            }

            return attribute;
        }

        /**
         * A method to search through a set of
         * predefined attributes by their key.
         *
         * @param key The key of the attribute.
         *
         * @return The attribute with the given key.
         */
        public static Attribute findByKey(String key) {
            // Returns null for an unknown key or a null key. The key must include the prefix, as
            // in "element.runtime.width".
            return runtimeByKey.get(key);
        }
    }

    /**
     * Same scheme with the "element.source." prefix. Short names such as textSize, text and alpha
     * also exist in RuntimeAttributes without clashing, because the prefixes differ.
     */
    public abstract static class SourceAttributes {
        /**
         * The same ordering rule as in RuntimeAttributes applies: declare these above the
         * constants, without initializers.
         */
        private static List<Attribute> sourceList;
        private static List<Attribute> sourceAttributes;
        private static Map<String, Attribute> sourceByKey;

        /**
         * Declaration order sets the order returned by getAll(), with 46 source attributes in all.
         */
        public static final Attribute SOURCE_VIEW_CLASS = SourceAttributes.register(ClassNameValue.class, "viewClass", R.string.property_viewClass);
        public static final Attribute SOURCE_THEME = SourceAttributes.register(Void.class, "theme", R.string.property_theme);
        public static final Attribute SOURCE_STYLE = SourceAttributes.register(Void.class, "style", R.string.property_style);
        public static final Attribute SOURCE_LAYOUT_WIDTH = SourceAttributes.register(DimensionValue.class, "layoutWidth", R.string.property_layoutWidth);
        public static final Attribute SOURCE_LAYOUT_HEIGHT = SourceAttributes.register(DimensionValue.class, "layoutHeight", R.string.property_layoutHeight);
        public static final Attribute SOURCE_LAYOUT_WEIGHT = SourceAttributes.register(Float.class, "layoutWeight", R.string.property_layoutWeight);
        public static final Attribute SOURCE_TEXT_APPEARANCE = SourceAttributes.register(Void.class, "textAppearance", R.string.property_textAppearance);
        public static final Attribute SOURCE_FONT_FAMILY = SourceAttributes.register(CharSequence.class, "fontFamily", R.string.property_fontFamily);
        public static final Attribute SOURCE_TYPEFACE = SourceAttributes.register(CharSequence.class, "typeface", R.string.property_typeface);
        public static final Attribute SOURCE_TEXT_SIZE = SourceAttributes.register(DimensionValue.class, "textSize", R.string.property_textSize);
        public static final Attribute SOURCE_TEXT_COLOR = SourceAttributes.register(ColorStateList.class, "textColor", R.string.property_textColor);
        public static final Attribute SOURCE_TEXT_STYLE = SourceAttributes.register(CharSequence.class, "textStyle", R.string.property_textStyle);
        public static final Attribute SOURCE_LINE_SPACING_EXTRA = SourceAttributes.register(DimensionValue.class, "lineSpacingExtra", R.string.property_lineSpacingExtra);
        public static final Attribute SOURCE_LINE_SPACING_MULTIPLIER = SourceAttributes.register(Float.class, "lineSpacingMultiplier", R.string.property_lineSpacingMultiplier);
        public static final Attribute SOURCE_LETTER_SPACING = SourceAttributes.register(Float.class, "letterSpacing", R.string.property_letterSpacing);
        public static final Attribute SOURCE_TEXT_ALIGNMENT = SourceAttributes.register(CharSequence.class, "textAlignment", R.string.property_textAlignment);
        public static final Attribute SOURCE_INPUT_TYPE = SourceAttributes.register(CharSequence.class, "inputType", R.string.property_inputType);
        public static final Attribute SOURCE_ELLIPSIZE = SourceAttributes.register(CharSequence.class, "ellipsize", R.string.property_ellipsize);
        public static final Attribute SOURCE_BACKGROUND = SourceAttributes.register(Drawable.class, "background", R.string.property_background);
        public static final Attribute SOURCE_FOREGROUND = SourceAttributes.register(Drawable.class, "foreground", R.string.property_foreground);
        public static final Attribute SOURCE_DRAWABLE = SourceAttributes.register(Drawable.class, "drawable", R.string.property_drawable);
        public static final Attribute SOURCE_IMAGE_SRC = SourceAttributes.register(Drawable.class, "src", R.string.property_imageSrc);
        public static final Attribute SOURCE_TINT = SourceAttributes.register(ColorStateList.class, "tint", R.string.property_tint);
        public static final Attribute SOURCE_ALPHA = SourceAttributes.register(Float.class, "alpha", R.string.property_alpha);
        public static final Attribute SOURCE_ELEVATION = SourceAttributes.register(DimensionValue.class, "elevation", R.string.property_elevation);
        public static final Attribute SOURCE_PADDING = SourceAttributes.register(DimensionValue.class, "padding", R.string.property_padding);
        public static final Attribute SOURCE_PADDING_TOP = SourceAttributes.register(DimensionValue.class, "paddingTop", R.string.property_paddingTop);
        public static final Attribute SOURCE_PADDING_RIGHT = SourceAttributes.register(DimensionValue.class, "paddingRight", R.string.property_paddingRight);
        public static final Attribute SOURCE_PADDING_END = SourceAttributes.register(DimensionValue.class, "paddingEnd", R.string.property_paddingEnd);
        public static final Attribute SOURCE_PADDING_BOTTOM = SourceAttributes.register(DimensionValue.class, "paddingBottom", R.string.property_paddingBottom);
        public static final Attribute SOURCE_PADDING_LEFT = SourceAttributes.register(DimensionValue.class, "paddingLeft", R.string.property_paddingLeft);
        public static final Attribute SOURCE_PADDING_START = SourceAttributes.register(DimensionValue.class, "paddingStart", R.string.property_paddingStart);
        public static final Attribute SOURCE_PADDING_HORIZONTAL = SourceAttributes.register(DimensionValue.class, "paddingHorizontal", R.string.property_paddingHorizontal);
        public static final Attribute SOURCE_PADDING_VERTICAL = SourceAttributes.register(DimensionValue.class, "paddingVertical", R.string.property_paddingVertical);
        public static final Attribute SOURCE_LAYOUT_MARGIN = SourceAttributes.register(DimensionValue.class, "layoutMargin", R.string.property_layoutMargin);
        public static final Attribute SOURCE_LAYOUT_MARGIN_TOP = SourceAttributes.register(DimensionValue.class, "layoutMarginTop", R.string.property_layoutMarginTop);
        public static final Attribute SOURCE_LAYOUT_MARGIN_RIGHT = SourceAttributes.register(DimensionValue.class, "layoutMarginRight", R.string.property_layoutMarginRight);
        public static final Attribute SOURCE_LAYOUT_MARGIN_END = SourceAttributes.register(DimensionValue.class, "layoutMarginEnd", R.string.property_layoutMarginEnd);
        public static final Attribute SOURCE_LAYOUT_MARGIN_BOTTOM = SourceAttributes.register(DimensionValue.class, "layoutMarginBottom", R.string.property_layoutMarginBottom);
        public static final Attribute SOURCE_LAYOUT_MARGIN_LEFT = SourceAttributes.register(DimensionValue.class, "layoutMarginLeft", R.string.property_layoutMarginLeft);
        public static final Attribute SOURCE_LAYOUT_MARGIN_START = SourceAttributes.register(DimensionValue.class, "layoutMarginStart", R.string.property_layoutMarginStart);
        public static final Attribute SOURCE_LAYOUT_MARGIN_HORIZONTAL = SourceAttributes.register(DimensionValue.class, "layoutMarginHorizontal", R.string.property_layoutMarginHorizontal);
        public static final Attribute SOURCE_LAYOUT_MARGIN_VERTICAL = SourceAttributes.register(DimensionValue.class, "layoutMarginVertical", R.string.property_layoutMarginVertical);
        public static final Attribute SOURCE_TEXT_VALUE = SourceAttributes.register(CharSequence.class, "text", R.string.property_text);
        public static final Attribute SOURCE_CONTENT_DESCRIPTION_VALUE = SourceAttributes.register(CharSequence.class, "contentDescription", R.string.property_contentDescription);
        public static final Attribute SOURCE_HINT_VALUE = SourceAttributes.register(CharSequence.class, "hint", R.string.property_hint);

        /**
         * A method to register an attribute with
         * a given type, key, and readable name id.
         *
         * If this is the first call of this method,
         * it will initialize the source list and map.
         *
         * @param type The type of the attribute.
         * @param key The key of the attribute.
         * @param readableNameId The readable name identifier.
         * @return The newly created attribute.
         */
        private static Attribute register(Class type, String key, int readableNameId) {
            // Initialize list and map on first call
            if (sourceList == null) {
                // sourceAttributes wraps sourceList, so it sees every later add.
                sourceList = new LinkedList<>();
                sourceAttributes = Collections.unmodifiableList(sourceList);
                sourceByKey = new HashMap<>();
            }

            // Create a new attribute instance with a prefixed key
            Attribute attribute = new Attribute(
                    type,
                    "element.source." + key,
                    readableNameId
            );

            // Add the attribute to the list
            sourceList.add(attribute);

            // Add the attribute to the map, ensuring its key is unique
            if (sourceByKey.put(attribute.key, attribute) != null) {
                // A duplicate key aborts initialization of SourceAttributes, with the same errors
                // as in RuntimeAttributes.
                throw new Error("Two different attributes share the same " +
                        "attribute key! Every attribute should feature an unique key");
            }

            return attribute;
        }

        /**
         * A method to search through a set of
         * predefined attributes by their key.
         *
         * @param key The key of the attribute.
         *
         * @return The attribute with the given key.
         */
        public static Attribute findByKey(String key) {
            // Returns null for an unknown or null key. Only prefixed keys match.
            return sourceByKey.get(key);
        }

        /**
         * Returns a list of all source attributes.
         * @return The list of all source attributes.
         */
        public static List<Attribute> getAll() {
            // Returns a live, read-only view in declaration order. Callers cannot modify it, and
            // every caller gets the same instance.
            return sourceAttributes;
        }
    }
}
