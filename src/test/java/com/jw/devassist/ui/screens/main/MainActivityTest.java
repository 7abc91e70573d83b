/*
 * Launches MainActivity from the package's launch intent under Robolectric, with HostSetup run
 * before each test, and checks what it shows and where it hands over. Most tests first call
 * onIntroFinished on AppSingleton's HTTP client, because without it the activity finishes and
 * starts IntroActivity instead. Screen content is read by walking the decor view for texts or by
 * reading the eye images' tint colours. Service states are set through Settings.Secure values and
 * picked up by cycling pause and resume. A missing package makes the activity show a dialog whose
 * cancellation closes it.
 */
package com.jw.devassist.ui.screens.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.appsisle.developerassistant.R;
import com.jw.devassist.HostSetup;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.screens.intro.IntroActivity;
import com.jw.devassist.ui.services.accessibility.AssistAccessibilityService;
import com.jw.devassist.ui.services.assist.AssistService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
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

    private ActivityController<MainActivity> start() {
        // Uses the intent the package manager reports for launching this package, so the activity
        // starts as it would from the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // setup() runs create through resume; idling afterwards runs whatever the activity posted
        // during those callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private Activity launch() {
        return start().get();
    }

    private Activity launchAfterIntro() {
        // Without this the activity finishes and opens the intro, as
        // introStillRequiredHandsOverToIntro checks.
        AppSingleton.get().getHttpClient().onIntroFinished();
        return launch();
    }

    @Test
    public void launcherShowsTabsAndFace() {
        Activity activity = launchAfterIntro();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        // Tab titles appear as upper-case texts; the whole list is the failure message, so a miss
        // shows every text found.
        assertTrue(texts.toString(), texts.containsAll(List.of("ASSISTANT", "ACCESSIBILITY", "LICENSE")));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftEye).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightEye).getVisibility());
        assertFalse(activity.isFinishing());

        // The licence tab opens its fragment, which tells the licence in force.
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Idling lets the pager attach the fragment at position 2 before the texts are collected
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        texts.clear();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("License expired"));
    }

    @Test
    public void eyesBlinkWhileShown() {
        FragmentActivity activity = (FragmentActivity) launchAfterIntro();
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Right after launch no blink has started yet.
        assertFalse(fragment.leftEyeAnimation.hasStarted());

        // A blink comes within six seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(fragment.leftEyeAnimation.hasStarted());
        assertTrue(fragment.rightEyeAnimation.hasStarted());
    }

    @Test
    public void introStillRequiredHandsOverToIntro() {
        Activity activity = launch();

        // onIntroFinished is not called here, so the intro is still required.
        assertTrue(activity.isFinishing());
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eyesFollowServiceStates() {
        AppSingleton.get().getHttpClient().onIntroFinished();
        ActivityController<MainActivity> controller = start();
        // With neither service chosen in the settings, both eyes are tinted with the accent
        // colour.
        assertEquals(app.getColor(R.color.accent), eyeColor(controller.get(), R.id.leftEye));
        assertEquals(app.getColor(R.color.accent), eyeColor(controller.get(), R.id.rightEye));

        // The user picks this app as the assistant and turns on its accessibility service.
        Settings.Secure.putString(app.getContentResolver(), "assistant",
                new ComponentName(app, AssistService.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, AssistAccessibilityService.class).flattenToString());
        // Pausing and resuming makes the activity read the states again, after which both eyes
        // turn to the positive colour.
        controller.pause().resume();
        assertEquals(app.getColor(R.color.positive), eyeColor(controller.get(), R.id.leftEye));
        assertEquals(app.getColor(R.color.positive), eyeColor(controller.get(), R.id.rightEye));
    }

    @Test
    public void menuOpensAboutAndIntro() {
        Activity activity = launchAfterIntro();

        // clickMenuItem returns true when the item was handled; each item starts one activity,
        // read back in order.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_intro));
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPlayServicesCancellingTheFixCloses() {
        // Removing this package makes the activity show the dialog tagged PlayServicesErrorDialog.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        FragmentActivity activity = (FragmentActivity) launchAfterIntro();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PlayServicesErrorDialog");
        // Cancelling the dialog, rather than following it, finishes the activity.
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static int eyeColor(Activity activity, int id) {
        // The colour is the tint list's default, which both tint checks compare with a resource
        // colour.
        return ((ImageView) activity.findViewById(id)).getImageTintList().getDefaultColor();
    }

    /**
     * Depth-first walk adding the text of every TextView, buttons included, in child order; other
     * views add nothing themselves.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
