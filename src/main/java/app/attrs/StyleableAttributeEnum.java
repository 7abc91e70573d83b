/*
 * Holds lookup tables that turn integer attribute values into readable names for font families,
 * font styles, text alignments, input types and ellipsize modes. Each table is built once at class
 * load: every value/name pair is wrapped in an instance and passed to toMap, which keys a HashMap
 * by the value with the name as the entry. Callers look up a number to get its name, and the
 * wrapper instances are not kept once the map is built. Instances also work as value objects,
 * compared and hashed by both fields.
 */
package app.attrs;

import java.util.HashMap;
import java.util.Map;

public final class StyleableAttributeEnum {

    /**
     * Keys are Integer objects, so get must be given an Integer (an autoboxed int works); a value
     * that is not listed gives null.
     */
    public static final Map fontFamilies = toMap(new StyleableAttributeEnum(0, "normal"), new StyleableAttributeEnum(1, "sans"), new StyleableAttributeEnum(2, "serif"), new StyleableAttributeEnum(3, "monospace"));

    public static final Map fontStyles = toMap(new StyleableAttributeEnum(0, "normal"), new StyleableAttributeEnum(1, "bold"), new StyleableAttributeEnum(2, "italic"));

    public static final Map textAlignments = toMap(new StyleableAttributeEnum(0, "inherit"), new StyleableAttributeEnum(1, "gravity"), new StyleableAttributeEnum(2, "textStart"), new StyleableAttributeEnum(3, "textEnd"), new StyleableAttributeEnum(4, "center"), new StyleableAttributeEnum(5, "viewStart"), new StyleableAttributeEnum(6, "viewEnd"));

    /**
     * Values here are neither consecutive nor ascending, and the HashMap built by toMap does not
     * keep this listing order.
     */
    public static final Map inputTypes = toMap(
            new StyleableAttributeEnum(0, "none"),
            new StyleableAttributeEnum(1, "text"),
            new StyleableAttributeEnum(4097, "textCapCharacters"),
            new StyleableAttributeEnum(8193, "textCapWords"),
            new StyleableAttributeEnum(16385, "textCapSentences"),
            new StyleableAttributeEnum(32769, "textAutoCorrect"),
            new StyleableAttributeEnum(65537, "textAutoComplete"),
            new StyleableAttributeEnum(131073, "textMultiLine"),
            new StyleableAttributeEnum(262145, "textImeMultiLine"),
            new StyleableAttributeEnum(524289, "textNoSuggestions"),
            new StyleableAttributeEnum(17, "textUri"),
            new StyleableAttributeEnum(33, "textEmailAddress"),
            new StyleableAttributeEnum(49, "textEmailSubject"),
            new StyleableAttributeEnum(65, "textShortMessage"),
            new StyleableAttributeEnum(81, "textLongMessage"),
            new StyleableAttributeEnum(97, "textPersonName"),
            new StyleableAttributeEnum(113, "textPostalAddress"),
            new StyleableAttributeEnum(129, "textPassword"),
            new StyleableAttributeEnum(145, "textVisiblePassword"),
            new StyleableAttributeEnum(161, "textWebEditText"),
            new StyleableAttributeEnum(177, "textFilter"),
            new StyleableAttributeEnum(193, "textPhonetic"),
            new StyleableAttributeEnum(209, "textWebEmailAddress"),
            new StyleableAttributeEnum(225, "textWebPassword"),
            new StyleableAttributeEnum(2, "number"),
            new StyleableAttributeEnum(4098, "numberSigned"),
            new StyleableAttributeEnum(8194, "numberDecimal"),
            new StyleableAttributeEnum(18, "numberPassword"),
            new StyleableAttributeEnum(3, "phone"),
            new StyleableAttributeEnum(4, "datetime"),
            new StyleableAttributeEnum(20, "date"),
            new StyleableAttributeEnum(36, "time")
    );

    public static final Map ellipsizeModes = toMap(
            new StyleableAttributeEnum(0, "none"),
            new StyleableAttributeEnum(1, "start"),
            new StyleableAttributeEnum(2, "middle"),
            new StyleableAttributeEnum(3, "end"),
            new StyleableAttributeEnum(4, "marquee")
    );

    private final int value;
    private final String readableName;

    /**
     * A null name is rejected here, so every instance, and every map entry built from instances,
     * has a non-null name.
     */
    public StyleableAttributeEnum(int value, String readableName) {
        if (readableName == null) {
            throw new NullPointerException("readableName is marked non-null but is null");
        }
        this.value = value;
        this.readableName = readableName;
    }

    /**
     * Sizes the map from the argument count; if two entries share a value, the later name replaces
     * the earlier one, so the map can hold fewer entries than arguments. No arguments gives an
     * empty map.
     */
    public static Map toMap(StyleableAttributeEnum... enums) {
        HashMap map = new HashMap(enums.length);
        for (StyleableAttributeEnum next : enums) {
            map.put(Integer.valueOf(next.value), next.readableName);
        }
        return map;
    }

    public int getValue() {
        return this.value;
    }

    public String getReadableName() {
        return this.readableName;
    }

    /**
     * Equal only when both value and readableName match, the same two fields hashCode mixes, so
     * equal instances always get equal hash codes.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StyleableAttributeEnum)) {
            return false;
        }
        StyleableAttributeEnum other = (StyleableAttributeEnum) o;
        if (getValue() != other.getValue()) {
            return false;
        }

        String thisReadableName = getReadableName();
        String otherReadableName = other.getReadableName();
        return (thisReadableName == null) ? (otherReadableName == null) : thisReadableName.equals(otherReadableName);
    }

    /**
     * Example: value 0 and name "a" give (0 + 59) * 59 + 97 = 3578.
     */
    public int hashCode() {
        int value = getValue() + 59;
        String readableName = getReadableName();
        return (value * 59) + (readableName == null ? 43 : readableName.hashCode());
    }

    /**
     * Output carries both fields, such as StyleableAttributeEnums(attributeValue=1,
     * readableName=bold).
     */
    public String toString() {
        int value = getValue();
        String readableName = getReadableName();
        return "StyleableAttributeEnums(attributeValue=" + value + ", readableName=" + readableName + ")";
    }
}
