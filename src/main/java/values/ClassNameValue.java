package values;

import formatters.ClassNameFormatter;

import lombok.Value;

/**
 * A fully qualified class name, split into its package and its simple name.
 */
@Value
public class ClassNameValue {

    String name;

    /**
     * Null gives null, so AttributeValue.ofValue drops the attribute.
     */
    public static ClassNameValue of(CharSequence name) {
        return name == null ? null : new ClassNameValue(name.toString());
    }

    /**
     * Empty, not null, for a class without a package.
     */
    public String getPackageName() {
        return ClassNameFormatter.extractPackageName(name);
    }

    public String getSimpleName() {
        return ClassNameFormatter.extractSimpleName(name);
    }
}
