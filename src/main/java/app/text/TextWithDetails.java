/*
 * Immutable pair of required text and optional details; Lombok generates getters, toString, equals
 * and hashCode, and rejects null text.
 */
package app.text;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
public final class TextWithDetails {

    @NonNull
    private final CharSequence text;
    private final CharSequence details;

    public TextWithDetails(@NonNull CharSequence text, CharSequence details) {
        super();
        this.text = text;
        this.details = details;
    }

}
