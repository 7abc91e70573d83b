/*
 * Robolectric tests drive the virtual button through the shared NavigationModeProvider. In the
 * first test, update(true, point) must start VirtualButtonService, which posts a foreground
 * notification and adds a VirtualButtonView overlay centred horizontally on the point. A tap on
 * that button must start the assistant session, a drag must move the stored point, and
 * update(false, …) must stop the service. The second test checks that, without overlay permission,
 * the permission settings screen opens instead, and that the service starts only after the
 * permission is granted and the main looper runs.
 */
package com.jw.devassist.ui.services.virtualbutton;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import com.jw.devassist.ui.services.assist.AssistService;

import app.di.AppSingleton;
import floatingbutton.VirtualButtonView;
import navigation.NavigationModeProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VirtualButtonServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both tests begin with update(true, new Point(300, 500)), so each sets the state it relies on
     * before checking it.
     */
    private final NavigationModeProvider provider = AppSingleton.get().getLog();

    @Test
    public void switchOnShowsButtonThatOpensTheAssistantAndDragsAndSwitchOffStopsIt() {
        // Overlay permission is granted before update, otherwise no service is started (see the
        // second test).
        ShadowSettings.setCanDrawOverlays(true);
        provider.update(true, new Point(300, 500));

        // Robolectric does not run started services by itself, so the test builds the service from
        // the recorded intent and create() runs its onCreate.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VirtualButtonService.class.getName(), started.getComponent().getClassName());
        ServiceController<VirtualButtonService> service = Robolectric.buildService(VirtualButtonService.class, started).create();
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        // The button is taken as the last view added to the service's window manager.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE))).getViews();
        VirtualButtonView button = (VirtualButtonView) windows.get(windows.size() - 1);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
        assertTrue(button.isAttachedToWindow());
        // params.x is the window's left edge, so x + width / 2 is its horizontal centre and must
        // equal the 300 given to update; a 100 px wide button would sit at x = 250.
        assertEquals(300, params.x + params.width / 2);

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot with no move in between count as a tap; filterEquals
        // ignores extras, so only action, data, type, component and categories of the next started
        // service are compared.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(AssistService.createStartSessionIntent(app).filterEquals(shadowOf(app).getNextStartedService()));

        // Dragging from (10, 10) to (110, 60) moves 100 px right and 50 px down, so the stored
        // point must go from (300, 500) to (400, 550).
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 110, 60, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 110, 60, 0));
        assertEquals(new Point(400, 550), provider.getPoint());

        // Switching off keeps the current point, must stop the service, and destroy() must then
        // detach the overlay.
        provider.update(false, provider.getPoint());
        assertEquals(VirtualButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(button.isAttachedToWindow());

        // started again while switched off (as the system restarts a sticky service), it shows no button
        ServiceController<VirtualButtonService> restarted = Robolectric.buildService(VirtualButtonService.class).create();
        // While the mode is off, the new service must stop itself as it is created.
        assertTrue(shadowOf(restarted.get()).isStoppedBySelf());
        List<View> after = ((ShadowWindowManagerImpl) Shadow.extract(restarted.get().getSystemService(Context.WINDOW_SERVICE))).getViews();
        // Only the last window is checked, and it must not be a VirtualButtonView.
        assertTrue(after.isEmpty() || !(after.get(after.size() - 1) instanceof VirtualButtonView));
    }

    @Test
    public void withoutOverlayPermissionTheGrantScreenOpensAndTheServiceStartsOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);
        provider.update(true, new Point(300, 500));

        // Without permission, update must start no service and open the system overlay permission
        // screen instead.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // No further update call is made, so the start must come from work that runs on the main
        // looper once both the Settings flag and the SYSTEM_ALERT_WINDOW app op report the grant.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VirtualButtonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
