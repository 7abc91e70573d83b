package app.assistant.unlock;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

/**
 * Stores the selected assistant page and the lastly unlocked page.
 */
public interface UnlockStorage {
    /**
     * Gets current page identifier
     *
     * @return current page type identifier
     */
    AssistantPages.Page getCurrentPage();

    /**
     * Sets current page
     *
     * @param page current page type identifier
     */
    void setCurrentPage(AssistantPages.Page page);

    /**
     * Called whenever page was unlocked and unlock time needs to be saved.
     *
     * @param unlocked UnlockedPage instance holding the unlock time relative to system boot
     */
    void saveUnlockedPage(UnlockedPage unlocked);

    /**
     * Returns the stored {@link UnlockedPage}, if there is one.
     *
     * @param currentTime current time from SystemClock.elapsedRealtime()
     * @return stored unlocked page or null
     */
    UnlockedPage findUnlockedPage(long currentTime);
}
