package com.jw.devassist.ui.screens.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.appsisle.developerassistant.R;
import com.jw.devassist.HostSetup;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.screens.intro.IntroActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.di.AppSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HostSetup.asDevice(app);
    }

    private Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Activity launchAfterIntro() {
        AppSingleton.get().getHttpClient().onIntroFinished();
        return launch();
    }

    @Test
    public void launcherShowsTabsAndFace() {
        Activity activity = launchAfterIntro();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("ASSISTANT", "ACCESSIBILITY", "LICENSE")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftEye).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightEye).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void introStillRequiredHandsOverToIntro() {
        Activity activity = launch();

        assertTrue(activity.isFinishing());
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eyesFollowServiceStates() {
        Activity activity = launchAfterIntro();
        assertEquals(app.getColor(R.color.accent), eyeColor(activity, R.id.leftEye));

        Settings.Secure.putString(app.getContentResolver(), "assistant", app.getPackageName() + "/.Assistant");
        Robolectric.buildActivity(MainActivity.class).setup();
        activity = launch();
        assertEquals(app.getColor(R.color.positive), eyeColor(activity, R.id.leftEye));
    }

    @Test
    public void menuOpensAboutAndIntro() {
        Activity activity = launchAfterIntro();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_intro));
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPlayServicesCancellingTheFixCloses() {
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        FragmentActivity activity = (FragmentActivity) launchAfterIntro();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlayServicesErrorDialog");
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static int eyeColor(Activity activity, int id) {
        return ((ImageView) activity.findViewById(id)).getImageTintList().getDefaultColor();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
