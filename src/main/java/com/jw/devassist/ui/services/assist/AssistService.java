/*
 * Acts as the app's voice interaction service and can also open an assist session when asked from
 * inside the app. createStartSessionIntent builds an explicit intent with a private action.
 * onStartCommand answers that intent by calling showSession, but only after onReady has run and
 * while the app is the default assistant. onBind hands a local Binder to binds that use the same
 * action and leaves all other binds to the framework.
 */
package com.jw.devassist.ui.services.assist;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.service.voice.VoiceInteractionService;
import android.service.voice.VoiceInteractionSession;

import com.jw.base.utils.log.Logger;

import app.di.AppSingleton;

import injection.Injector;

public class AssistService extends VoiceInteractionService {

    /**
     * Uses the application context, so callers can pass any context, including a service.
     */
    public static Intent createStartSessionIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), AssistService.class);
        intent.setAction(ACTION_START_SESSION_LOCALLY);

        return intent;
    }

    private static final String ACTION_START_SESSION_LOCALLY = "com.jw.devassist.AssistService.startSession";
    
    public class LocalBinder extends Binder { }

    private final IBinder binder = new LocalBinder();
    private boolean ready;

    @Override
    public IBinder onBind(Intent intent) {
        // Binds that use the local action get a plain LocalBinder, while the system's own bind
        // goes to super.onBind.
        if (ACTION_START_SESSION_LOCALLY.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Injector.inject(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        // Until the system calls onReady, local start requests are refused and only logged.
        ready = true;
    }
    
    // Starts an assist session when requested locally with ACTION_START_SESSION_LOCALLY
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // A restarted service can receive a null intent, so the null check has to come before the
        // action is read.
        if (intent != null && ACTION_START_SESSION_LOCALLY.equals(intent.getAction())) {
            boolean enabled = AppSingleton.get().getEventBus().isDefaultAssistant();
            if (ready && enabled) {
                // These flags ask the system to deliver assist structure and a screenshot to the
                // session, which reach AssistSession.onHandleAssist and onHandleScreenshot.
                showSession(null, VoiceInteractionSession.SHOW_WITH_ASSIST
                        | VoiceInteractionSession.SHOW_WITH_SCREENSHOT);
            } else {
                Logger.e("AssistService", "ACTION_START_SESSION_LOCALLY: Couldn't start assist session, "
                        + "isReady: " + ready + ", isEnabled: " + enabled);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
