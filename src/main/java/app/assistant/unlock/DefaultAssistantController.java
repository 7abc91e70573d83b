package app.assistant.unlock;

import android.os.Handler;
import android.os.SystemClock;

import app.attribute.AttributeSelection;
import app.delay.UnlockDelayProvider;
import app.license2.LicenseAccess;
import app.license2.LicenseManager;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.assistant.pages.AssistantPages;

import core.observable.ListenerRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Restricts assistant page functionality. See method documentation for more details. This class is responsible for:
 * <p>
 * - Unlocking one page at a time and a delay before other page can be switched to.
 * - Making sure that correct pages are returned depending on the license
 */
public class DefaultAssistantController implements AssistantController {
    private static final String TAG = "g";
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Handler() binds to the Looper of the constructing thread, so the controller must be created
     * on a thread with a Looper, and ticks run there.
     */
    private final Handler handler = new Handler();
    private final List<AssistantPages.Page> availablePages = new ArrayList<>();
    /**
     * A read-only view backed by availablePages, so it always reflects that list.
     */
    private final List<AssistantPages.Page> unmodifiableAvailablePages = Collections.unmodifiableList(availablePages);
    private final LicenseManager.LicenseListener limitListener =
            license -> onLimitChanged(license.getValidity().getAccess());
    private final AttributeSelection settings;

    private final UnlockDelayProvider clock;
    private final UnlockStorage storage;
    private final LicenseManager limiter;
    private AssistantPages.Page selectedPage;
    private UnlockedPage lastUnlocked;
    private boolean
            limited;
    /**
     * Re-posts itself for the remaining time until the delay has elapsed, then tells listeners
     * with true that another unlock is possible.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long remaining = getRemainingTime();
            if (remaining <= 0) {
                notifyLockChanged(true);
            } else {
                getHandler(DefaultAssistantController.this).postDelayed(this, remaining);
            }
        }
    };


    /**
     * @param storage       storage to save selected and unlocked page
     * @param limiter       license provider
     * @param clock         provider of the delay between page unlocks
     * @param settings      assistant settings
     */
    public DefaultAssistantController(UnlockStorage storage, LicenseManager limiter, UnlockDelayProvider clock,
            AttributeSelection settings) {
        Logger.i(TAG, "constructor: started");
        this.storage = storage;
        this.limiter = limiter;
        this.clock = clock;
        this.settings =
                settings;

        // Read from the current license before subscribing; later license changes arrive through
        // onLimitChanged.
        this.limited = isLimited(limiter.getLicense().getValidity().getAccess());

        // This order fixes the positions returned by getPageAt and makes App the fallback selected
        // page.
        availablePages.addAll(
                Arrays.asList(AssistantPages.Page.App, AssistantPages.Page.Element, AssistantPages.Page.Hierarchy,
                        AssistantPages.Page.Layout, AssistantPages.Page.Strings));

        // Initialize selected page
        AssistantPages.Page current = storage.getCurrentPage(); // load and validate
        if (current != null && availablePages.contains(current)) {
            selectedPage = current;
        } else {
            selectedPage = availablePages.get(0);
            Logger.w(TAG,
                    "constructor: loaded selected page didn't pass validation, setting to: "
                            + selectedPage);
        }

        // Initialize unlocked page
        UnlockedPage unlocked = storage.findUnlockedPage(now()); // load and validate
        // A missing or unavailable stored unlock is replaced by the selected page unlocked now and
        // saved, so the delay starts at construction.
        if (unlocked != null && availablePages.contains(unlocked.getPage())) {
            lastUnlocked = unlocked;
        } else {
            lastUnlocked = new TimedUnlockedPage(selectedPage, now());
            Logger.w(TAG,
                    "constructor: loaded unlocked page didn't pass validation, setting to: "
                            + lastUnlocked);
            storage.saveUnlockedPage(lastUnlocked);
        }
        // Subscribed last, so a license callback cannot reach onLimitChanged while lastUnlocked is
        // still null.
        limiter.subscribe(limitListener);
        logState("constructor");
    }

    static Handler getHandler(DefaultAssistantController controller) {
        return controller.handler;
    }

    protected static boolean isLimited(LicenseAccess access) {
        return access == LicenseAccess.Limited;
    }

    /**
     * Returns current page.
     */
    @Override
    public AssistantPages.Page getSelectedPage() {
        return selectedPage;
    }

    /**
     * Returns delay between active page changes in milliseconds.
     *
     * @return delay between page unlocks in milliseconds
     */
    @Override
    public long getUnlockDelay() {
        return clock.getUnlockDelay();
    }

    /**
     * Returns unmodifiable list of available assistant pages.
     */
    @Override
    public List<AssistantPages.Page> getAvailablePages() {
        return unmodifiableAvailablePages;
    }

    /**
     * Returns true when the delay since the last unlock has passed and another page can be unlocked.
     */
    @Override
    public boolean isLocked() {
        return getRemainingTime() <= 0;
    }

    @Override
    public void addListener(DefaultAssistantController.AssistantListener listener) {
        listeners.register(listener);
    }

    @Override
    public boolean selectPage(AssistantPages.Page page) {
        Logger.d(TAG, "setSelectedPage: setting page: " + page);
        // Selection ignores the lock state: any available page can be selected, and the choice is
        // persisted.
        if (availablePages.contains(page)) {
            this.selectedPage = page;
            storage.setCurrentPage(page);
            Logger.d(TAG, "setSelectedPage: success");
            return true;
        } else {
            Logger.w(TAG, "setSelectedPage: fail");
            return false;
        }
    }

    /**
     * Makes page active or returns true if it is active page
     * - if app is not limited this will always return true
     * - if page is not available this will return false
     * - if app is limited this will try to unlock page
     * <p>
     * This will unlock page only once delay amount of time has passed since last unlock.
     *
     * @param page page to be unlocked
     * @return true page unlocked or was unlocked, if false page couldn't be unlocked
     */
    @Override
    public boolean unlockPage(AssistantPages.Page page) {
        Logger.d(TAG, "unlockPage: " + page);
        // Checked in order: availability, then already unlocked (always the case when not
        // limited), then whether the delay has passed.
        if (availablePages.contains(page)) {
            if (!isPageLocked(page)) {
                Logger.d(TAG, "unlockPage: success, page was unlocked");
                return true;
            } else if (isLocked()) {
                // Using now restarts the delay; the unlock is saved before any listener is
                // notified.
                this.lastUnlocked = new TimedUnlockedPage(page, now());
                storage.saveUnlockedPage(this.lastUnlocked);
                Logger.d(TAG, "unlockPage: success");

                notifyPagesChanged(getAvailablePages(), getUnlockedPages());
                notifyLockChanged(false);

                // Right after the unlock the remaining time is the full delay, so the tick first
                // fires when another unlock becomes possible.
                handler.postDelayed(tickRunnable, getRemainingTime());
                return true;
            } else {
                Logger.w(TAG,
                        "unlockPage: fail, the delay required from the latest page change didn't "
                                + "pass yet, time remain (minutes): "
                                + (getRemainingTime() / 60000f));
                return false;
            }
        } else {
            Logger.w(
                    TAG, "unlockPage: fail, couldn't unlock page: " + page + " which is not " +
                            "available");
            return false;
        }
    }

    /**
     * @param page checkable page
     * @return true if requested page is locked because some other particular page is unlocked
     */
    @Override
    public boolean isPageLocked(AssistantPages.Page page) {
        // When not limited no page is locked; when limited every page except the last unlocked one
        // is.
        return limited && !page.equals(lastUnlocked.getPage());
    }

    @Override
    public void removeListener(DefaultAssistantController.AssistantListener listener) {
        listeners.unregister(listener);
    }

    @Override
    public void notifyListener(DefaultAssistantController.AssistantListener listener) {
        // A null listener is ignored; only the pages callback is sent, never the lock state.
        if (listener != null) {
            listener.onPagesChanged(getAvailablePages(), getUnlockedPages());
        }
    }

    /**
     * @return time remaining before another page can be unlocked, in milliseconds.
     */
    @Override
    public long getRemainingTime() {
        // Example: unlocked at 10000 ms with a 60000 ms delay, at 40000 ms this gives 30000; at
        // 80000 ms the negative result is clamped to 0.
        return Math.max(0L, lastUnlocked.getUnlockTime() + getUnlockDelay() - now());
    }

    /**
     * Gets assistant activity page at specified position.
     *
     * @param index page position
     * @return page type at specified position
     */
    @Override
    public AssistantPages.Page getPageAt(int index) {
        // An out-of-range index returns null instead of throwing.
        return index >= 0 && index < unmodifiableAvailablePages.size()
                ? unmodifiableAvailablePages.get(index) : null;
    }

    /**
     * Returns settings for the assistant activity.
     *
     * @return assistant settings
     */
    @Override
    public AttributeSelection getSettings() {
        return settings;
    }

    /**
     * Returns unlocked pages for display. Either one in case of limited license or
     * unmodifiableAvailablePages in case of all pages unlocked.
     *
     * @return unlocked pages
     */
    @Override
    public List<AssistantPages.Page> getUnlockedPages() {
        if (limited) {
            // When limited, exactly one page is reported as unlocked.
            return Collections.singletonList(lastUnlocked.getPage());
        } else {
            return unmodifiableAvailablePages;
        }
    }

    /**
     * Logs current state. Useful for debugging
     *
     * @param tag prefix of the logged message
     */
    protected void logState(String tag) {
        if (Logger.i()) {
            String format = tag + ": ";
            format += "Available pages:" + availablePages + "\n";
            format += "Selected page: " + selectedPage + "\n";
            format += "Lastly unlocked page: " + lastUnlocked + "\n";
            format += "Page unlock possible every (minutes): " + (getUnlockDelay() / 60000f)
                    + (limited ? " Time remain before page switch will be possible (minutes): " +
                    (getRemainingTime() / 60000f) : "") + "\n";
            format += "Functionality: "
                    + (limited ?
                    (lastUnlocked.getPage() + " is unlocked, other locked") : "all " + "pages are unlocked");
            Logger.i(TAG, format);
        }
    }

    /**
     * elapsedRealtime counts from boot and ignores wall-clock changes, so stored unlock times are
     * relative to the current boot.
     */
    protected long now() {
        return SystemClock.elapsedRealtime();
    }

    protected void notifyPagesChanged(List<AssistantPages.Page> available,
            List<AssistantPages.Page> unlocked) {
        for (DefaultAssistantController.AssistantListener listener : (List<AssistantListener>) listeners.getListeners()) {
            listener.onPagesChanged(available, unlocked);
        }
    }

    protected void notifyLockChanged(boolean locked) {
        for (DefaultAssistantController.AssistantListener listener : (List<AssistantListener>) listeners.getListeners()) {
            listener.onLockChanged(locked);
        }
    }

    protected void onLimitChanged(LicenseAccess access) {
        boolean limitedNow = isLimited(access);
        // Listeners are notified only on a real change between limited and unlimited.
        if (this.limited != limitedNow) {
            this.limited = limitedNow;
            if (limitedNow) {
                // limitation applied: the selected page becomes the unlocked one
                lastUnlocked = new TimedUnlockedPage(selectedPage, lastUnlocked.getUnlockTime());
            }
            notifyPagesChanged(getAvailablePages(), getUnlockedPages());
        }
    }

    public interface AssistantListener {
        /**
         * Called whenever available or unlocked pages change.
         *
         * @param available available pages
         * @param unlocked  unlocked pages
         */
        void onPagesChanged(List<AssistantPages.Page> available,
                List<AssistantPages.Page> unlocked);

        /**
         * Called whenever the lock state changes.
         *
         * @param locked new lock state
         */
        void onLockChanged(boolean locked);
    }

}
