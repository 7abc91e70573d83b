/*
 * Extends the parent application's startup by scheduling a delayed task on a new background thread
 * and registering an activity lifecycle callback.
 */
package com.hm.speedremoveads;

import OooO00o.OooO00o_2;

import OooO0OO.OooO0OO_2;

import android.os.Handler;
import android.os.HandlerThread;

import com.jw.devassist.app.DevAssistApplication;

public class RMApplication extends DevAssistApplication {

    @Override
    public final void onCreate() {
        super.onCreate();
        HandlerThread handlerThread = new HandlerThread(OooO00o_2.OooO0OO("", ""));
        // The thread must be started first, since getLooper returns null for a thread that is not
        // alive.
        handlerThread.start();
        // Run the delayed startup task on a background thread after one second
        new Handler(handlerThread.getLooper()).postDelayed(new OooO0OO_2(this, 1), 1000L);
        registerActivityLifecycleCallbacks(new OooO0OO.OooO00o_2());
    }
}
