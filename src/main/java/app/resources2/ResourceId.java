/*
 * Names an Android resource by package, type, entry and numeric id, where id 0 means unset. The
 * Resources-based constructor fills each name part on its own and leaves it null if its lookup
 * fails. fromIdResolved and fromThemeAttr return null when nothing can be resolved, while parse
 * always returns an instance built from a "package:type/entry" string. equals and hashCode use all
 * four fields, and toString prints the same form as format.
 */
package app.resources2;

import android.content.res.Resources;
import android.util.TypedValue;

import lombok.Getter;

public final class ResourceId {

    /**
     * All names are null and the id is 0, so isUnset() is true for it.
     */
    public static final ResourceId EMPTY = new ResourceId(null, null, null, null);

    @Getter
    private final int id;

    @Getter
    private final String packageName;

    @Getter
    private final String typeName;

    @Getter
    private final String entryName;

    public ResourceId(Resources resources, int id) {
        this.id = id;

        String packageName = null;
        // Each part is looked up in its own try, so one failure does not lose the others; an
        // unknown id leaves all three names null while the id is kept.
        try {
            packageName = resources.getResourcePackageName(id);
        } catch (Exception ignored) {
        }
        this.packageName = packageName;

        String typeName = null;
        try {
            typeName = resources.getResourceTypeName(id);
        } catch (Exception ignored) {
        }
        this.typeName = typeName;

        String entryName = null;
        try {
            entryName = resources.getResourceEntryName(id);
        } catch (Exception ignored) {
        }
        this.entryName = entryName;
    }

    public ResourceId(String packageName, String typeName, String entryName, Integer id) {
        // A null id is stored as 0, which isUnset treats as no id.
        this.id = null != id ? id : 0;
        this.packageName = packageName;
        this.typeName = typeName;
        this.entryName = entryName;
    }

    public static ResourceId fromId(Resources resources, int id) {
        return fromIdResolved(resources, id, false);
    }


    public static ResourceId fromIdResolved(Resources resources, int id, boolean resolveRefs) {
        try {
            // A null Resources or an id of 0 gives null rather than an instance.
            if (resources != null && id != 0) {
                if (resolveRefs) {
                    TypedValue tv = new TypedValue();
                    // Passing true lets getValue follow reference chains before the target id is
                    // read back.
                    resources.getValue(id, tv, true);
                    // references and attributes carry the target id in data
                    id = (tv.type != TypedValue.TYPE_REFERENCE && tv.type != TypedValue.TYPE_ATTRIBUTE)
                            ? tv.resourceId : tv.data;
                }
                // Resolving can produce 0 when the value has no backing resource, and that case
                // also returns null.
                if (id != 0) {
                    return new ResourceId(resources.getResourcePackageName(id),
                            resources.getResourceTypeName(id),
                            resources.getResourceEntryName(id),
                            id);
                }
            }
        } catch (Resources.NotFoundException ignored) {
        }
        // Reached on null resources, a zero id, or a NotFoundException from any of the lookups.
        return null;
    }

    public static String format(String packageName, String typeName, String entryName, int id) {
        // Example: ("app", "string", "title", 42) gives "app:string/title (42)".
        return packageName + ":" + typeName + "/" + entryName + " (" + id + ")";
    }

    public static String toPrefix(String typeName) {
        return typeName + "/";
    }

    /**
     * Null unless both type and entry are known; a type of "color" gives "color/".
     */
    public static String typePrefix(ResourceId resId) {
        return (resId != null && resId.typeName != null && resId.entryName != null)
                ? toPrefix(resId.typeName) : null;
    }

    public static ResourceId idOf(String packageName, String entryName, Integer id) {
        return new ResourceId(packageName, "id", entryName, id);
    }

    public static ResourceId parse(String resName, CharSequence packageName, Resources resources) {
        String packageStr = packageName != null ? packageName.toString() : null;

        // Surrounding whitespace is dropped; a null or empty name yields an instance with only the
        // package set and id 0.
        resName = resName != null ? resName.trim() : null;

        if (resName == null || resName.isEmpty()) {
            return new ResourceId(packageStr, null, null, null);
        }

        // "package:type/entry"
        int i = resName.indexOf(":");
        // A package prefix in the text overrides the packageName argument; "lib:color/accent"
        // gives package "lib", type "color" and entry "accent".
        if (i != -1) {
            packageStr = resName.substring(0, i);
            resName = resName.substring(i + 1);
        }
        String typeStr = null;
        i = resName.indexOf("/");
        // Without a slash the type stays null and the whole remainder is used as the entry.
        if (i != -1) {
            typeStr = resName.substring(0, i);
            resName = resName.substring(i + 1);
        }
        Integer id = null;
        try {
            // No Resources gives id 0, and an exception leaves id null, which the constructor also
            // stores as 0.
            id = (resources != null)
                    ? resources.getIdentifier(resName, typeStr, packageStr)
                    : 0;
        } catch (Exception ignored) {
        }
        return new ResourceId(packageStr, typeStr, resName, id);
    }

    public static ResourceId fromThemeAttr(Resources.Theme theme, int attrId, boolean resolveRefs) {
        // A null theme or attribute 0 gives null; the attribute is resolved through the theme and
        // the id it yields is named without further reference following.
        if (theme != null && attrId != 0) {
            TypedValue tv = new TypedValue();
            theme.resolveAttribute(attrId, tv, resolveRefs);
            int resId = (tv.type != TypedValue.TYPE_REFERENCE && tv.type != TypedValue.TYPE_ATTRIBUTE)
                    ? tv.resourceId : tv.data;
            return fromIdResolved(theme.getResources(), resId, false);
        }
        return null;
    }

    public static ResourceId ofString(String packageName, String entryName, Integer id) {
        return new ResourceId(packageName, "string", entryName, id);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ResourceId)) return false;
        final ResourceId other = (ResourceId) o;
        // All four fields count, so two instances with the same number but different names, e.g.
        // one built from parse with a null type, are not equal.
        if (this.getId() != other.getId()) return false;
        final Object this$packageName = this.getPackageName();
        final Object other$packageName = other.getPackageName();
        if (this$packageName == null ? other$packageName != null : !this$packageName.equals(other$packageName))
            return false;
        final Object this$typeName = this.getTypeName();
        final Object other$typeName = other.getTypeName();
        if (this$typeName == null ? other$typeName != null : !this$typeName.equals(other$typeName))
            return false;
        final Object this$entryName = this.getEntryName();
        final Object other$entryName = other.getEntryName();
        if (this$entryName == null ? other$entryName != null : !this$entryName.equals(other$entryName))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields as equals, using 43 for a null name, so equal instances
        // hash alike.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getId();
        final Object $packageName = this.getPackageName();
        result = result * PRIME + ($packageName == null ? 43 : $packageName.hashCode());
        final Object $typeName = this.getTypeName();
        result = result * PRIME + ($typeName == null ? 43 : $typeName.hashCode());
        final Object $entryName = this.getEntryName();
        result = result * PRIME + ($entryName == null ? 43 : $entryName.hashCode());
        return result;
    }

    public boolean isUnset() {
        // True for EMPTY, for a null id given to the four-argument constructor, and for parse
        // results whose lookup found nothing.
        return id == 0;
    }

    @Override
    public String toString() {
        return format(packageName, typeName, entryName, id);
    }
}
