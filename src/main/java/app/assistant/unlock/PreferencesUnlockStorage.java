/*
 * Stores pages by their enum names and the unlock time as a long in one private preferences file.
 * findPage turns a stored name back into a page and gives null for a missing or unknown name.
 * findUnlockedPage returns something only when both the page and the time are present.
 */
package app.assistant.unlock;

import android.content.Context;
import android.content.SharedPreferences;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

/**
 * Keeps the selected page and the lastly unlocked page with its unlock time in SharedPreferences.
 */
public class PreferencesUnlockStorage implements UnlockStorage {
    private static final String PREFERENCES = "app.assistant.unlock.UnlockStorage";
    private static final String KEY_CURRENT_PAGE = "currentPage";
    private static final String KEY_UNLOCKED_PAGE = "unlockedPage";
    private static final String KEY_UNLOCK_TIME = "unlockTime";

    private final SharedPreferences preferences;

    public PreferencesUnlockStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public AssistantPages.Page getCurrentPage() {
        return findPage(KEY_CURRENT_PAGE);
    }

    @Override
    public void setCurrentPage(AssistantPages.Page page) {
        // Saved by name, so renaming a Page constant makes the stored value read back as null.
        preferences.edit().putString(KEY_CURRENT_PAGE, page.name()).apply();
    }

    @Override
    public void saveUnlockedPage(UnlockedPage unlocked) {
        // Page and time go into one edit, so both are written together.
        preferences.edit()
                .putString(KEY_UNLOCKED_PAGE, unlocked.getPage().name())
                .putLong(KEY_UNLOCK_TIME, unlocked.getUnlockTime())
                .apply();
    }

    /**
     * The stored unlock time is capped to currentTime, so after a reboot the delay counts from now.
     */
    @Override
    public UnlockedPage findUnlockedPage(long currentTime) {
        AssistantPages.Page page = findPage(KEY_UNLOCKED_PAGE);
        // If either part is missing, no unlock is known.
        if (page == null || !preferences.contains(KEY_UNLOCK_TIME)) {
            return null;
        }
        TimedUnlockedPage unlocked = new TimedUnlockedPage(page, preferences.getLong(KEY_UNLOCK_TIME, 0));
        unlocked.capUnlockTime(currentTime);
        return unlocked;
    }

    private AssistantPages.Page findPage(String key) {
        try {
            // A missing key yields the default, which names no constant, so valueOf throws and
            // this returns null.
            return AssistantPages.Page.valueOf(preferences.getString(key, ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
