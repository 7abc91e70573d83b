package app.attribute;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the keys of the pinned attributes in shared preferences, so pins last across sessions.
 * Until the first change is stored, every offered attribute starts pinned.
 */
public class PreferencesSelectionHost implements SelectionHost {

    private static final String PINNED_KEYS = "pinnedKeys";

    private final SharedPreferences preferences;

    public PreferencesSelectionHost(Context context) {
        preferences = context.getSharedPreferences("app.attribute.PinnedAttributes", Context.MODE_PRIVATE);
    }

    @Override
    public void onSelectionChanged(Set attributes) {
        Set<String> keys = new HashSet<>();
        for (Object attribute : attributes) {
            keys.add(((Attribute) attribute).getKey());
        }
        preferences.edit().putStringSet(PINNED_KEYS, keys).apply();
    }

    /**
     * The offered attributes whose keys are stored.
     */
    @Override
    public Set filterAttributes(Set attributes) {
        Set<String> keys = preferences.getStringSet(PINNED_KEYS, null);
        if (keys == null) {
            return attributes;
        }
        Set filtered = new HashSet();
        for (Object attribute : attributes) {
            if (keys.contains(((Attribute) attribute).getKey())) {
                filtered.add(attribute);
            }
        }
        return filtered;
    }
}
