package com.jw.devassist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.android.gms.common.GoogleApiAvailability;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** What the device provides around the app, set up through Robolectric (the host's part only). */
public final class HostSetup {

    private HostSetup() {
    }

    public static void asDevice(Context context) throws Exception {
        installPlayServices(context);
    }

    /**
     * Google Play services and the Play Store as a device with them has them: current, enabled and
     * signed with the certificate that the client library checks.
     */
    public static void installPlayServices(Context context) throws Exception {
        Signature google = new Signature(googleCertificate());
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            info.applicationInfo.enabled = true;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }

    /** The first of the release certificates that play-services-basement accepts for Google's packages. */
    private static byte[] googleCertificate() throws Exception {
        Field certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        certificates.setAccessible(true);
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        return (byte[]) bytes.invoke(((Object[]) certificates.get(null))[0]);
    }
}
