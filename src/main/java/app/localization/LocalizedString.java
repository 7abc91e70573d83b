/*
 * Immutable pair of a text and the locale it was read in, with value-based equality and a readable
 * toString.
 */
package app.localization;

import java.util.Locale;

import lombok.Getter;
import lombok.NonNull;

/**
 * Represents a string in specific locale.
 */
@Getter
public final class LocalizedString {

    @NonNull
    private final CharSequence value;

    @NonNull
    private final Locale locale;

    @Override
    public String toString() {
        // For the value "Hello" and Locale.FRENCH this gives [fr] "Hello".
        return "[" + this.locale + "] " + "\"" + this.value + "\"";
    }

    public LocalizedString(@NonNull CharSequence value, @NonNull Locale locale) {
        this.value = value;
        this.locale = locale;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LocalizedString)) return false;
        final LocalizedString other = (LocalizedString) o;
        final Object this$value = this.getValue();
        final Object other$value = other.getValue();
        // Values are compared with their own equals, so a String and a styled CharSequence with
        // the same characters do not count as equal.
        if (this$value == null ? other$value != null : !this$value.equals(other$value))
            return false;
        final Object this$locale = this.getLocale();
        final Object other$locale = other.getLocale();
        if (this$locale == null ? other$locale != null : !this$locale.equals(other$locale))
            return false;
        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $value = this.getValue();
        // Uses the same fields as equals: ((1 × 59) + valueHash) × 59 + localeHash, with 43 used
        // for a null field.
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        final Object $locale = this.getLocale();
        result = result * PRIME + ($locale == null ? 43 : $locale.hashCode());
        return result;
    }
}
