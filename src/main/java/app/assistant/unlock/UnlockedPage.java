package app.assistant.unlock;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

/**
 * Assistant page together with the time since system boot at which it was unlocked.
 */
public interface UnlockedPage {
    /**
     * Gets page identifier
     *
     * @return page identifier
     */
    AssistantPages.Page getPage();

    /**
     * Gets time since system boot at which page was unlocked.
     *
     * @return time since boot at which page was unlocked
     */
    long getUnlockTime();
}
