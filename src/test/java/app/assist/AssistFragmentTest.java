package app.assist;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.appsisle.developerassistant.R;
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
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void startTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AssistFragment.newInstance()).commitNow();
    }

    private StatusBarLayout statusBar() {
        return activity.findViewById(R.id.statusView);
    }

    private void chooseAssistApp() {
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
        Intent settings = new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "VoiceInputSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, info);

        statusBar().getActionView().performClick();
        activity.findViewById(R.id.openSettingsButton).performClick();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        resume();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void withoutAssistSettingsASnackbarSaysSo() {
        statusBar().getActionView().performClick();
        activity.findViewById(R.id.openSettingsButton).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("It seems your device doesn't support custom assistant apps:(", text.getText().toString());
    }

    @Test
    public void floatingButtonSwitchStartsAndStopsItsService() {
        chooseAssistApp();
        resume();
        ShadowSettings.setCanDrawOverlays(true);
        activity.findViewById(R.id.virtualButtonSwitch).performClick();
        assertEquals(VirtualButtonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.virtualButtonSwitch).performClick();
        assertEquals(VirtualButtonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
