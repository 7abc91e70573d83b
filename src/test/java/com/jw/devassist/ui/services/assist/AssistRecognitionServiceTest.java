/*
 * Checks that AssistRecognitionService hands a listening request to the system speech recognizer
 * and passes its results back through the caller's callback. With no recognizer installed, it
 * answers with ERROR_CLIENT instead. Each client is a RecognitionService.Callback built by
 * reflection around a proxy listener that records every call into the shared heard list. A
 * recognizer is made available by registering a service component with the RecognitionService
 * intent filter and granting RECORD_AUDIO.
 */
package com.jw.devassist.ui.services.assist;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.speech.IRecognitionListener;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssistRecognitionServiceTest {

    /**
     * Listener calls in order, each as the method name plus its integer first argument when there
     * is one, such as "onResults".
     */
    private final List<String> heard = new ArrayList<>();

    private RecognitionService.Callback client(Application app, RecognitionService service) {
        // The proxy answers asBinder with this one Binder, so each client built here has its own
        // identity.
        Binder binder = new Binder();
        IRecognitionListener listener = (IRecognitionListener) Proxy.newProxyInstance(
                IRecognitionListener.class.getClassLoader(), new Class<?>[] {IRecognitionListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("asBinder")) return binder;
                    heard.add(method.getName() + (args != null && args[0] instanceof Integer ? " " + args[0] : ""));
                    return null;
                });
        // The Callback constructor is not public, so ReflectionHelpers calls it with the service,
        // the listener and the app's attribution source.
        return ReflectionHelpers.callConstructor(RecognitionService.Callback.class,
                ClassParameter.from(RecognitionService.class, service),
                ClassParameter.from(IRecognitionListener.class, listener),
                ClassParameter.from(android.content.AttributionSource.class, app.getAttributionSource()));
    }

    @Test
    public void handsRecognitionToTheSystemRecognizerAndRefusesWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        // No recognition service is registered yet, so starting fails at once with a single
        // onError.
        AssistRecognitionService alone = Robolectric.setupService(AssistRecognitionService.class);
        alone.onStartListening(new Intent(), client(app, alone));
        assertEquals("[onError " + SpeechRecognizer.ERROR_CLIENT + "]", heard.toString());

        heard.clear();
        ComponentName google = ComponentName.unflattenFromString("com.google.android.googlequicksearchbox/"
                + "com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Registering the component with the recognition intent filter, plus the audio permission,
        // lets a system recognizer be found.
        packages.addServiceIfNotPresent(google);
        packages.addIntentFilterForService(google, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AssistRecognitionService service = Robolectric.setupService(AssistRecognitionService.class);
        Intent request = new Intent();
        service.onStartListening(request, client(app, service));
        // Idling lets the service create the recognizer and start it listening.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The very Intent object given to the service reaches the recognizer.
        assertSame(request, recognizer.getLastRecognizerIntent());
        recognizer.triggerOnResults(new Bundle());
        assertEquals("[onResults]", heard.toString());

        // a finished recognition frees the service; after stop the client still gets its results
        heard.clear();
        RecognitionService.Callback next = client(app, service);
        service.onStartListening(request, next);
        // Stop comes before the recognizer reports, yet triggering results on the same recognizer
        // still delivers onResults to this client.
        service.onStopListening(next);
        recognizer.triggerOnResults(new Bundle());
        assertEquals("[onResults]", heard.toString());
    }
}
