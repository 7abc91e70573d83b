/*
 * Drives the assist tab of MainActivity under Robolectric, with setup as for the accessibility tab
 * but without changing the pager page. The status text follows the secure "assistant" setting. The
 * enable scene opens the voice input settings, or shows a snackbar when nothing handles them. On a
 * recreated screen the privacy scene survives a policy visit, and back steps out scene by scene.
 * The floating button switch starts and stops VirtualButtonService.
 */
package app.assist;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appsisle.developerassistant.R;
import com.jw.devassist.HostSetup;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.services.virtualbutton.VirtualButtonService;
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
import org.robolectric.shadows.ShadowSettings;

import app.di.AppSingleton;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private View tab;

    @Before
    public void startTab() throws Exception {
        HostSetup.asDevice(app);
        AppSingleton.get().getHttpClient().onIntroFinished();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The lookup is kept apart so that it can be repeated after a recreate, which replaces the
        // fragment's views.
        findTab();
    }

    private void findTab() {
        FragmentActivity activity = controller.get();
        // Idling lets pending fragment work finish before the managers are walked; tab stays null
        // if no AssistFragment is found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment main : activity.getSupportFragmentManager().getFragments())
            for (Fragment page : main.getChildFragmentManager().getFragments())
                if (page instanceof AssistFragment) tab = page.getView();
    }

    private StatusBarLayout statusBar() {
        return tab.findViewById(R.id.statusView);
    }

    private void chooseAssistApp() {
        // The value is this app's component, written as package/class.
        Settings.Secure.putString(app.getContentResolver(), "assistant",
                app.getPackageName() + "/com.jw.devassist.ui.services.assist.AssistService");
    }

    private void resume() {
        controller.pause().resume();
    }

    @Test
    public void statusFollowsTheSystemAssistSetting() {
        assertEquals("Disabled", statusBar().getStatusView().getText().toString());
        chooseAssistApp();
        resume();
        assertEquals("Enabled", statusBar().getStatusView().getText().toString());
    }

    @Test
    public void enableSceneOpensAssistSettingsAndRepeatOpensThemAgain() {
        // A settings activity is registered for this intent, so that the click has something to
        // start.
        Intent settings = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "VoiceInputSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, info);

        statusBar().getActionView().performClick();
        tab.findViewById(R.id.openSettingsButton).performClick();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        resume();
        // After a resume a dialog is expected, whose positive button opens the settings a second
        // time.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void onARecreatedScreenThePrivacySceneOutlastsAVisitToThePolicyAndBackStepsOut() {
        // Recreating the activity replaces the tab's views, so the held reference must be
        // refreshed before any click.
        controller.recreate();
        findTab();
        statusBar().getActionView().performClick();
        nextFrame();
        tab.findViewById(R.id.dataPrivacyButton).performClick();
        nextFrame();
        tab.findViewById(R.id.openPrivacyPolicyButton).performClick();
        // Clicking the policy button must start some activity; the resume that follows stands for
        // coming back from it.
        assertNotNull(shadowOf(app).getNextStartedActivity());

        resume();
        nextFrame();
        assertNotNull(tab.findViewById(R.id.openPrivacyPolicyButton));
        // The first back leaves the privacy scene for the one that holds the settings button. The
        // second back returns to the status, without finishing the activity.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        nextFrame();
        assertNotNull(tab.findViewById(R.id.openSettingsButton));
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        nextFrame();
        assertEquals("Disabled", statusBar().getStatusView().getText().toString());
        assertFalse(controller.get().isFinishing());
    }

    /** Lets the scene transition that a click started run, so that the next scene change is taken. */
    private void nextFrame() {
        // 16 ms, about one frame at 60 Hz, is how far the main looper clock is advanced.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    @Test
    public void withoutAssistSettingsASnackbarSaysSo() {
        // No resolve info is registered here, so the settings intent matches nothing and no
        // activity is started.
        statusBar().getActionView().performClick();
        tab.findViewById(R.id.openSettingsButton).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar's text view is found in the activity, using the material library's id.
        TextView text = controller.get().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("It seems your device doesn't support custom assistant apps:(", text.getText().toString());
    }

    @Test
    public void floatingButtonSwitchStartsAndStopsItsService() {
        chooseAssistApp();
        resume();
        // With the overlay permission granted, the first click is expected to start the service
        // and the second to stop it.
        ShadowSettings.setCanDrawOverlays(true);
        tab.findViewById(R.id.virtualButtonSwitch).performClick();
        assertEquals(VirtualButtonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        tab.findViewById(R.id.virtualButtonSwitch).performClick();
        assertEquals(VirtualButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
