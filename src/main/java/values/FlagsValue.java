package values;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * An ordered, unmodifiable list of flag names. Two values are equal when they hold the same names in
 * the same order.
 */
@EqualsAndHashCode
@ToString
public class FlagsValue implements Iterable<CharSequence> {

    private final List<CharSequence> flags;

    public FlagsValue(CharSequence... flags) {
        this(Arrays.asList(flags));
    }

    public FlagsValue(List<? extends CharSequence> flags) {
        this.flags = Collections.unmodifiableList(new ArrayList<>(flags));
    }

    @Override
    public Iterator<CharSequence> iterator() {
        return flags.iterator();
    }
}
