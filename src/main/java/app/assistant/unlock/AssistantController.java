/*
 * Contract for gating assistant pages: choosing the selected page, unlocking one page after a
 * delay, reporting lock state and remaining time, and notifying AssistantListener instances
 * registered through addListener.
 */
package app.assistant.unlock;

import app.attribute.AttributeSelection;

import com.jw.devassist.domain.assistant.pages.AssistantPages;

import java.util.List;

public interface AssistantController {
    AssistantPages.Page getSelectedPage();

    long getUnlockDelay();

    List<AssistantPages.Page> getAvailablePages();

    /**
     * In DefaultAssistantController this returns true once the remaining time reaches zero, which
     * is when another page may be unlocked.
     */
    boolean isLocked();

    void addListener(DefaultAssistantController.AssistantListener listener);

    boolean selectPage(AssistantPages.Page page);

    boolean unlockPage(AssistantPages.Page page);

    boolean isPageLocked(AssistantPages.Page page);

    void removeListener(DefaultAssistantController.AssistantListener listener);

    void notifyListener(DefaultAssistantController.AssistantListener listener);

    long getRemainingTime();

    AssistantPages.Page getPageAt(int pos);

    AttributeSelection getSettings();

    List<AssistantPages.Page> getUnlockedPages();
}
