package app.assistant.unlock;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

/**
 * Page which has been unlocked at some time since system boot.
 */
public class TimedUnlockedPage implements UnlockedPage  {
    private final AssistantPages.Page page;
    /**
     * Not final because capUnlockTime can lower it; the page itself never changes.
     */
    private long unlockTime;

    public TimedUnlockedPage(AssistantPages.Page page, long unlockTime) {
        this.page = page;
        this.unlockTime = unlockTime;
    }

    @Override
    public AssistantPages.Page getPage() {
        return page;
    }

    @Override
    public long getUnlockTime() {
        return unlockTime;
    }

    /**
     * Lowers the unlock time to max if it is greater.
     */
    public void capUnlockTime(long max) {
        // Only ever lowers the time. Example: 90000 capped at 5000 becomes 5000, while 3000 stays
        // 3000.
        if (unlockTime > max) {
            unlockTime = max;
        }
    }

    @Override
    public String toString() {
        return "AssistantUnlockedPage(page=" + this.getPage() + ", unlockTimeSinceBoot=" +
                this.getUnlockTime() + ")";
    }
}
