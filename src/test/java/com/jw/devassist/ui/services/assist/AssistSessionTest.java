/*
 * Runs the assistant's voice interaction session end to end against assist data captured from a
 * small activity. openSession follows the system's steps in order, idling the main looper between
 * them: create, show with assist, deliver the structure, make the window visible. The tests cover
 * the accessibility reminder and its remembered dismissal, and the notice for a screen without
 * window data. They also cover how overlay opacity and the show and mark spinners change the scrim
 * and the filtered node lists. The last test unlocks a page after a delay, and the unlock persists
 * across a new DependencyContainer. Preferences and cached settings are shared through
 * AppSingleton, so one test's choices can reach the next session.
 */
package com.jw.devassist.ui.services.assist;

import android.app.Activity;
import android.app.Application;
import android.app.assist.AssistStructure;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.appsisle.developerassistant.R;
import com.jw.devassist.domain.assistant.pages.AssistantPages;
import com.jw.devassist.ui.screens.assistant.pages.element.ElementPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.locked.LockedPagePresenter;
import com.rey.material.widget.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.delay.UnlockDelayProvider;
import app.di.AppSingleton;
import app.di.DependencyContainer;
import overlay.HierarchyOverlay;
import view.accessibility.ViewNodeInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistSessionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a session the way the system does and hands it the structure captured from a screen. */
    static VoiceInteractionSession openSession(AssistStructure structure) {
        // The session comes from AssistSessionService; create() on its shadow runs the session's
        // creation before it is shown.
        VoiceInteractionSession session = Robolectric.setupService(AssistSessionService.class).onNewSession(null);
        shadowOf(session).create();
        // Showing comes before the assist data arrives, in the same order as on a device.
        session.show(null, VoiceInteractionSession.SHOW_WITH_ASSIST);
        session.onHandleAssist(new Bundle(), structure, null);
        ShadowLooper.idleMainLooper();
        // The window manager makes the shown window visible.
        windowOf(session).getViewRootImpl().dispatchAppVisibility(true);
        ShadowLooper.idleMainLooper();
        return session;
    }

    static View windowOf(VoiceInteractionSession session) {
        // getWindow() returns the session's dialog; its Window's decor view is the root of the
        // session UI.
        return session.getWindow().getWindow().getDecorView();
    }

    /** An activity showing a label, a button and a view that is not visible, captured as assist data. */
    private AssistStructure captureScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.addView(text(new TextView(activity), "Captured label", View.VISIBLE));
        root.addView(text(new Button(activity), "Captured button", View.VISIBLE));
        root.addView(text(new TextView(activity), "Captured hidden", View.INVISIBLE));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        // Captured after idling so the layout is done; the component records which activity the
        // data belongs to.
        AssistStructure structure = new AssistStructure(activity, false, 0);
        structure.setActivityComponent(activity.getComponentName());
        return structure;
    }

    /**
     * Returns the same view so it can go straight into addView.
     */
    private static TextView text(TextView view, String text, int visibility) {
        view.setText(text);
        view.setVisibility(visibility);
        return view;
    }

    private static HierarchyOverlay overlay(View window) {
        ViewGroup outlines = window.findViewById(R.id.hierarchyViewGroup);
        // Fails the test unless the outlines are shown, so node lists are read only from a visible
        // overlay.
        assertTrue(outlines.isShown());
        return (HierarchyOverlay) outlines.getChildAt(0);
    }

    /**
     * Keeps only texts starting with "Captured", dropping untitled nodes and window decorations,
     * in the order of the node list.
     */
    private static List<String> texts(List nodes) {
        List<String> texts = new ArrayList<>();
        for (Object node : nodes) {
            CharSequence text = ((ViewNodeInfo) node).getText();
            if (text != null && text.toString().startsWith("Captured")) {
                texts.add(text.toString());
            }
        }
        return texts;
    }

    @Test
    public void sessionOutlinesTheCapturedScreenOnceTheReminderIsDismissed() {
        VoiceInteractionSession session = openSession(captureScreen());
        View window = windowOf(session);

        // The accessibility service is off: its reminder covers the outlines and the title strip.
        assertEquals(View.INVISIBLE, window.findViewById(R.id.hierarchyViewGroup).getVisibility());
        window.findViewById(R.id.dismissButton).performClick();
        // Idling a full second lets the dismissal finish, after which the reminder is gone from
        // the window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(window.findViewById(R.id.dismissButton));

        // By default the invisible label is left out, so two of the three captured views are
        // listed.
        assertEquals(List.of("Captured label", "Captured button"), texts(overlay(window).getViewHierarchy().getVisibleNodesList()));
        assertTrue(window.findViewById(R.id.titleStrip).isShown());

        // The dismissal is remembered: the next session has no reminder.
        session.hide();
        ShadowLooper.idleMainLooper();
        assertNull(windowOf(openSession(captureScreen())).findViewById(R.id.dismissButton));
    }

    @Test
    public void noWindowDataShowsTheNoticeThatOpensAssistSettings() {
        // Turns the reminder off so it cannot cover what the test checks.
        AppSingleton.get().getPreferences().disableReminder();
        // An empty AssistStructure carries no window data, which brings up the notice.
        View window = windowOf(openSession(new AssistStructure()));

        window.findViewById(R.id.openAssistSettingsButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_VOICE_INPUT_SETTINGS, started.getAction());
        // The notice replaces the toolbox, which is not in the window at all.
        assertNull(window.findViewById(R.id.assistantToolbox));
    }

    @Test
    public void settingsChangeTheScrimAndTheFilteredTree() {
        AppSingleton.get().getPreferences().disableReminder();
        View window = windowOf(openSession(captureScreen()));
        window.findViewById(R.id.settingsButton).performClick();
        // Opens the settings panel; the idle lets it finish appearing before the slider is used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ((Slider) window.findViewById(R.id.overlayOpacitySlider)).setPosition(0.5f, false);
        float alpha = AppSingleton.get().getCacheManager().getAlpha();
        assertEquals(0.5f, alpha, 0.01f);
        ColorDrawable scrim = new ColorDrawable(app.getColor(R.color.primary_dark));
        // Worked example: alpha 0.5 gives (int)(0.5 * 255) = 127, the alpha the root background is
        // expected to carry.
        scrim.setAlpha((int) (alpha * 255));
        View root = (View) window.findViewById(R.id.assistantToolbox).getParent();
        assertEquals(scrim.getAlpha(), ((ColorDrawable) root.getBackground()).getAlpha());

        ((Spinner) window.findViewById(R.id.showRulesSpinner)).setSelection(2);
        ((Spinner) window.findViewById(R.id.markRulesSpinner)).setSelection(7);
        // With show option 2 and mark option 7, only the invisible label is listed as visible and
        // no captured node is focusable.
        ShadowLooper.idleMainLooper();
        HierarchyOverlay overlay = overlay(window);
        assertEquals(List.of("Captured hidden"), texts(overlay.getViewHierarchy().getVisibleNodesList()));
        assertEquals(List.of(), texts(overlay.getViewHierarchy().getFocusableNodes()));

        ((Spinner) window.findViewById(R.id.showRulesSpinner)).setSelection(1);
        // Show option 1 makes the button the only captured focusable node.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Captured button"), texts(overlay.getViewHierarchy().getFocusableNodes()));
    }

    @Test
    public void lockedPageUnlocksAfterTheDelayAndStaysOpenAfterARestart() {
        AppSingleton.get().getPreferences().disableReminder();
        VoiceInteractionSession session = openSession(captureScreen());
        // Frames wait for the clock, so the five-minute countdown is not drawn frame by frame.
        ShadowChoreographer.setPaused(true);
        View window = windowOf(session);
        ViewPager pager = window.findViewById(R.id.assistantViewPager);
        // Position of the Element page among the pages available, read through getImageLoader as
        // it stands.
        int element = AppSingleton.get().getImageLoader().getAvailablePages().indexOf(AssistantPages.Page.Element);
        pager.setCurrentItem(element, false);
        // Only 100 ms pass, so the unlock delay has not run out.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Button unlock = window.findViewById(R.id.foregroundButton);

        // Another page was opened just now: the button waits for the delay.
        assertFalse(unlock.isEnabled());
        // Advancing the clock by the delay from UnlockDelayProvider is what enables the button.
        ShadowSystemClock.advanceBy(Duration.ofMillis(new UnlockDelayProvider().getUnlockDelay()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(unlock.isEnabled());
        unlock.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Unlocking puts ElementPagePresenter at the same position in place of the locked page.
        assertTrue(pagerShows(pager, element, ElementPagePresenter.class));

        // Frames run again so hiding the session can complete.
        ShadowChoreographer.setPaused(false);
        session.hide();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // A new DependencyContainer stands for an app restart; the checks below show the current
        // page and the unlock survive it.
        AppSingleton.create(new DependencyContainer(app));
        ViewPager restarted = windowOf(openSession(captureScreen())).findViewById(R.id.assistantViewPager);
        assertEquals(element, restarted.getCurrentItem());
        assertTrue(pagerShows(restarted, element, ElementPagePresenter.class));
        // The page before it is still locked, so unlocking opens only the Element page.
        assertTrue(pagerShows(restarted, element - 1, LockedPagePresenter.class));
    }

    private static boolean pagerShows(ViewPager pager, int position, Class<?> page) {
        // The presenter type at a position tells a locked page from an open one.
        return page.isInstance(((pages.AssistantPagerAdapter) pager.getAdapter()).getItemAt(position));
    }
}
