/*
 * Holds the helper that made it and the setup listener to report to. The system calls its connect
 * and disconnect callbacks when the billing service binding changes, and both callbacks are
 * implemented natively.
 */
package com.jw.devassist.repository.playservices.billing.iab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import arm.Loader;

/**
 * Service connection created by {@link IabHelper} during setup.
 */
class IabServiceConnection implements ServiceConnection {
    final IabHelper helper;
    final IabHelper.OnSetupFinishedListener listener;

    static {
        // Runs once when the class loads. It registers the native method bodies and then runs the
        // native static initializer, so both happen before any instance exists or any callback
        // arrives.
        Loader.registerNativesForClass(71);
        native_special_clinit3();
    }

    /**
     * Both fields are final and set only here, so a connection always refers to the helper and
     * listener it was built with.
     */
    IabServiceConnection(IabHelper helper, IabHelper.OnSetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    private static native void native_special_clinit3();

    @Override
    native public void onServiceConnected(ComponentName name, IBinder service);

    @Override
    native public void onServiceDisconnected(ComponentName name);
}
