/*
 * Robolectric tests of the about screen. The first test walks the privacy policy, the dependency
 * list and one license text, then backs out one page at a time until the activity finishes. The
 * second checks that the support, contact and rate buttons start outside activities. The third
 * checks that the privacy-policy intent opens that page first. The helpers idle the main looper
 * after each action so posted work runs, and loadedText polls because page text arrives later.
 */
package com.jw.devassist.ui.screens.about;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void opensEachPageAndBackStepsOut() throws Exception {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        // The expected version string here and the "Version: 1.4.2" in the mail body both follow
        // the app's version.
        assertEquals("Version 1.4.2", text(activity, R.id.versionTextView));

        click(activity, R.id.privacyPolicyButton);
        assertTrue(loadedText(activity).startsWith("Privacy policy"));
        back(activity);

        click(activity, R.id.openDependencyListButton);
        ListView list = activity.findViewById(R.id.licenseList);
        // The first row is read without any scrolling and is expected to be the AndroidX entry.
        assertEquals("AndroidX Libraries", ((TextView) list.getChildAt(0).findViewById(R.id.library_name)).getText().toString());
        // Clicking position 0 with id 0 opens that library's license, and idling runs the posted
        // navigation before the text is polled.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(loadedText(activity).contains("Apache License, Version 2.0"));

        back(activity);
        assertTrue(activity.findViewById(R.id.licenseList) != null);
        back(activity);
        assertEquals("Copyright © 2025", text(activity, R.id.copyrightsTextView));
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksLeaveTheApp() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        click(activity, R.id.supportPagesButton);
        // The started-activity queue is popped, so each button's intent is read right after its
        // own click and in click order.
        Intent support = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https", support.getData().getScheme());
        // The support page opens in a browser intent that carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((support.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        click(activity, R.id.contactUsButton);
        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Version: 1.4.2"));
        click(activity, R.id.rateAppButton);
        // Rating goes through a market: URI.
        assertEquals("market", shadowOf(activity.getApplication()).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void privacyPolicyIntentOpensThePolicyFirst() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutActivity.class,
                AboutActivity.createPrivacyPolicyIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(loadedText(activity).startsWith("Privacy policy"));
        // Backing out of the policy lands on the about page's content rather than finishing the
        // activity.
        back(activity);
        assertEquals("Version 1.4.2", text(activity, R.id.versionTextView));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Clicks post work to the paused main looper, and idling runs it before the caller
        // asserts.
        idle();
    }

    private static void back(Activity activity) {
        ((AboutActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        idle();
    }

    private static void idle() {
        // Robolectric's paused main looper runs queued tasks only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page text is read off the main thread: waits for it to arrive. */
    private static String loadedText(Activity activity) throws InterruptedException {
        // The deadline is 5000 ms on SystemClock.uptimeMillis. Each pass sleeps 10 ms of real
        // time, idles the looper and rereads contentTextView, and the loop stops at the first
        // non-empty text. If the deadline passes first, the empty string is returned and the
        // caller's assertion fails.
        long end = SystemClock.uptimeMillis() + 5000;
        String text = "";
        while (text.isEmpty() && SystemClock.uptimeMillis() < end) {
            Thread.sleep(10);
            idle();
            text = text(activity, R.id.contentTextView);
        }
        return text;
    }
}
