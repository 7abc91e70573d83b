/*
 * Drives the accessibility tab of MainActivity under Robolectric. Setup marks the host as a device
 * and finishes the intro. It then builds the activity, moves the pager to its second page and
 * finds the AccessibilityFragment's view. The tests check three things: the status text follows
 * the secure list of enabled accessibility services; the enable scene opens the system
 * accessibility settings, and after a resume the dialog's positive button opens them again; the
 * privacy scene is still shown after a pause and resume.
 */
package app.accessibility2;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.appsisle.developerassistant.R;
import com.jw.devassist.HostSetup;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.di.AppSingleton;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private View tab;

    @Before
    public void startTab() throws Exception {
        HostSetup.asDevice(app);
        AppSingleton.get().getHttpClient().onIntroFinished();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        FragmentActivity activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling the main looper lets the page change and the fragment's view creation run before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are children of the top-level fragments, so both managers are walked. If no
        // AccessibilityFragment is found, tab stays null.
        for (Fragment main : activity.getSupportFragmentManager().getFragments())
            for (Fragment page : main.getChildFragmentManager().getFragments())
                if (page instanceof AccessibilityFragment) tab = page.getView();
    }

    private StatusBarLayout statusBar() {
        return tab.findViewById(R.id.statusView);
    }

    @Test
    public void statusFollowsTheEnabledAccessibilityServices() {
        assertEquals("Disabled", statusBar().getStatusView().getText().toString());
        // The setting holds colon-separated package/class entries; this app's service is put
        // second, after another app's entry.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "other.app/.Service:" + app.getPackageName()
                        + "/com.jw.devassist.ui.services.accessibility.AssistAccessibilityService");
        // The test pauses and resumes the activity before checking, so the new status is expected
        // after a resume.
        controller.pause().resume();
        assertEquals("Enabled", statusBar().getStatusView().getText().toString());
    }

    @Test
    public void enableSceneOpensAccessibilitySettingsAndRepeatOpensThemAgain() {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "AccessibilitySettings";
        // Registers a settings activity, so that the intent has something to resolve to and the
        // click can start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), info);

        statusBar().getActionView().performClick();
        tab.findViewById(R.id.openSettingsButton).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // After a resume a dialog is expected, whose positive button opens the settings a second
        // time.
        controller.pause().resume();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void privacySceneOutlastsAVisitToThePolicy() {
        statusBar().getActionView().performClick();
        // Idling 16 ms lets the scene transition started by the click run before the next button
        // is looked up.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        tab.findViewById(R.id.dataPrivacyButton).performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        tab.findViewById(R.id.openPrivacyPolicyButton).performClick();

        // The resume after visiting the policy must leave the privacy scene in place rather than
        // show an earlier one.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        assertNotNull(tab.findViewById(R.id.openPrivacyPolicyButton));
    }
}
