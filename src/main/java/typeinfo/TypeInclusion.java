package typeinfo;

import enumsupport.EnumEntryList;
import enumsupport.EnumEntryLists;

public enum TypeInclusion {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    /**
     * values() yields declaration order, so reordering the constants changes what this receives.
     */
    private static final EnumEntryList lookup = EnumEntryLists.of(values());
}
