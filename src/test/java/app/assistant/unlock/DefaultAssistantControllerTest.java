/*
 * Checks that DefaultAssistantController opens one page only after the unlock delay, and that the
 * unlock persists. Element starts locked and cannot be unlocked at once. After the main looper
 * clock runs for the delay it unlocks, while App stays locked. A second controller built over the
 * same preference storage sees Element open and still refuses App.
 */
package app.assistant.unlock;

import android.content.Context;
import android.os.Looper;

import com.jw.devassist.domain.assistant.pages.AssistantPages.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.delay.UnlockDelayProvider;
import app.install.CachedInstallDateQuery;
import app.install.RefreshPolicyDefaults;
import app.installdate.FirebaseInstallDateProvider;
import app.license2.LicenseManager;
import app.license2.LicenseStore;
import billing.play.PlayBillingConnector;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DefaultAssistantControllerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The license manager is shared by both controllers, so only the unlock storage carries state
     * into the restart.
     */
    private final LicenseManager license = new LicenseManager(context, new LicenseStore(context),
            new CachedInstallDateQuery(new FirebaseInstallDateProvider(context)),
            new PlayBillingConnector(context), new RefreshPolicyDefaults());

    private DefaultAssistantController start() {
        // Each call builds a fresh controller over the application context's preferences, which
        // keeps what an earlier controller saved.
        return new DefaultAssistantController(new PreferencesUnlockStorage(context), license, new UnlockDelayProvider(), null);
    }

    @Test
    public void onePageOpensAfterTheDelayAndStaysOpenAfterRestart() {
        DefaultAssistantController controller = start();
        assertTrue(controller.isPageLocked(Page.Element));
        assertFalse(controller.unlockPage(Page.Element));

        // idleFor moves the main looper clock forward by the delay and runs whatever became due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(new UnlockDelayProvider().getUnlockDelay()));
        assertTrue(controller.unlockPage(Page.Element));
        assertTrue(controller.isPageLocked(Page.App));

        // The restarted controller has no memory of the first except through the stored
        // preferences.
        DefaultAssistantController restarted = start();
        assertFalse(restarted.isPageLocked(Page.Element));
        assertFalse(restarted.unlockPage(Page.App));
    }
}
