/*
 * Enum of three constants that keeps a private Kotlin EnumEntries list of them.
 */
package typeinfo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TypeInclusion {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
