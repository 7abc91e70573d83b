package com.jw.devassist;

import android.content.Context;

/** What the device provides around the app, set up through Robolectric (the host's part only). */
public final class HostSetup {

    private HostSetup() {
    }

    public static void asDevice(Context context) {
    }
}
