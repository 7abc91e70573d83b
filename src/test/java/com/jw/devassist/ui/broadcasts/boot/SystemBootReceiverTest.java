/*
 * Robolectric tests of the boot broadcast receiver. One test checks that the floating-button
 * service started at boot keeps running only after the point store is enabled. The other checks
 * that boot clears the license refresh time and sets a stored unlock time to the current
 * elapsed-realtime clock.
 */
package com.jw.devassist.ui.broadcasts.boot;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;

import com.jw.devassist.domain.assistant.pages.AssistantPages;
import com.jw.devassist.ui.services.virtualbutton.VirtualButtonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import app.assistant.unlock.PreferencesUnlockStorage;
import app.assistant.unlock.TimedUnlockedPage;
import app.license2.LicenseStore;
import navigation.PreferencesPointStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemBootReceiverTest {

    /**
     * The Robolectric application, shared by the receiver, the stores and the started service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the boot broadcast and runs the service it starts; true when the service keeps running. */
    private boolean bootKeepsFloatingButtonService() {
        new SystemBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService pops the intent from the application's queue, so each call of this
        // helper consumes one started service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VirtualButtonService.class.getName(), started.getComponent().getClassName());
        // Only create runs, so isStoppedBySelf reports whether the service called stopSelf while
        // it was being created.
        VirtualButtonService service = Robolectric.buildService(VirtualButtonService.class, started).create().get();
        return !shadowOf(service).isStoppedBySelf();
    }

    @Test
    public void floatingButtonComesBackOnlyWhenSwitchedOn() {
        // Overlay permission is granted for both boots, so the enabled flag in the point store is
        // the only thing that differs between them.
        ShadowSettings.setCanDrawOverlays(true);
        assertFalse(bootKeepsFloatingButtonService());
        new PreferencesPointStore(app).setEnabled(true);
        assertTrue(bootKeepsFloatingButtonService());
    }

    @Test
    public void bootResetsTheTimesKeptSinceTheLastBoot() {
        LicenseStore licenseStore = new LicenseStore(app);
        licenseStore.saveRefreshTime(123456L);
        PreferencesUnlockStorage unlockStorage = new PreferencesUnlockStorage(app);
        // Elapsed realtime restarts at boot, so a time saved before a reboot lies ahead of the
        // clock; here it is one hour ahead.
        long beforeReboot = SystemClock.elapsedRealtime() + 3600000L;
        unlockStorage.saveUnlockedPage(new TimedUnlockedPage(AssistantPages.Page.Layout, beforeReboot));

        // The quick-boot power-on action is sent instead of BOOT_COMPLETED, so this test covers
        // the receiver's handling of that action.
        new SystemBootReceiver().onReceive(app, new Intent("android.intent.action.QUICKBOOT_POWERON"));

        assertNull(licenseStore.getRefreshTime());
        // The assertion relies on the clock not moving between the broadcast and this read, so the
        // unlock time must equal the clock exactly.
        assertEquals(SystemClock.elapsedRealtime(), unlockStorage.findUnlockedPage(beforeReboot).getUnlockTime());
    }
}
