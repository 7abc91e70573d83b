/*
 * Checks that a start-session command makes AssistService show a session only when it is the
 * active voice interaction service. The number shown is read from the sessionBundles field of the
 * service's shadow, which collects a bundle for each shown session.
 */
package com.jw.devassist.ui.services.assist;

import android.app.Application;
import android.content.ComponentName;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AssistServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call sets up a fresh service, marks it ready, sends the start-session intent and counts
     * the sessions shown.
     */
    private int sessionsShownOnStart() {
        AssistService service = Robolectric.setupService(AssistService.class);
        service.onReady();
        service.onStartCommand(AssistService.createStartSessionIntent(app), 0, 1);
        List<?> shown = ReflectionHelpers.getField(Shadow.extract(service), "sessionBundles");
        return shown.size();
    }

    @Test
    public void startCommandOpensASessionOnlyAsTheDefaultAssistant() {
        assertEquals(0, sessionsShownOnStart());

        // Naming this component in voice_interaction_service makes it the default assistant, so
        // the same command now shows one session.
        Settings.Secure.putString(app.getContentResolver(), "voice_interaction_service",
                new ComponentName(app, AssistService.class).flattenToString());
        assertEquals(1, sessionsShownOnStart());
    }
}
