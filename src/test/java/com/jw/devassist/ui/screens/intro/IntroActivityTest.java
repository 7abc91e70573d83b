/*
 * Drives the intro screen through its answers under Robolectric, clicking buttons and reading the
 * headline after each step. The yes path ends with isIntroRequired false on the object from
 * AppSingleton.get().getHttpClient(), the intro finishing and MainActivity started. The no path
 * either returns to the question or finishes with isIntroRequired still true. Back presses undo
 * one answer at a time.
 */
package com.jw.devassist.ui.screens.intro;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.screens.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.AppSingleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void yesLeadsThroughPrivacyToStart() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        assertEquals("Do you build Android apps?", headline(activity));

        // Yes, then continue, reaches the privacy step, whose start button ends the intro.
        click(activity, R.id.yesButton);
        click(activity, R.id.continue_button);
        assertEquals("Your data stays with you", headline(activity));
        click(activity, R.id.startButton);

        // Start both clears the intro requirement and hands over to MainActivity, so the next
        // launch skips the intro.
        assertFalse(AppSingleton.get().getHttpClient().isIntroRequired());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noLeadsToByeOrBackToTheQuestion() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        click(activity, R.id.noButton);
        assertEquals("This tool is made for developers", headline(activity));
        // showMeButton leads back to the opening question instead of closing the screen.
        click(activity, R.id.showMeButton);
        assertEquals("Do you build Android apps?", headline(activity));

        click(activity, R.id.noButton);
        click(activity, R.id.byeButton);
        assertTrue(activity.isFinishing());
        assertTrue(AppSingleton.get().getHttpClient().isIntroRequired());
    }

    @Test
    public void backStepsThroughTheAnswers() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        // Maybe, then continue, is two steps; each back press pops one, and a third back from the
        // question finishes the activity.
        click(activity, R.id.maybeButton);
        click(activity, R.id.continue_button);

        back(activity);
        assertEquals("Then let's get to work", headline(activity));
        back(activity);
        assertEquals("Do you build Android apps?", headline(activity));
        back(activity);
        assertTrue(activity.isFinishing());
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A click may post its step change; idling the main looper runs it before the headline is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(IntroActivity activity) {
        // Going through the dispatcher lets any registered back callbacks handle the press as on a
        // device.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String headline(Activity activity) {
        return ((TextView) activity.findViewById(R.id.headlineTextView)).getText().toString();
    }
}
