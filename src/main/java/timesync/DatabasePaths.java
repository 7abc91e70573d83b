/*
 * Builds Realtime Database references: a device node under the version segment, then devices, then
 * the device UUID, its installTime child, and the serverTimeOffset entry under the special .info
 * location.
 */
package timesync;

import com.google.firebase.database.FirebaseDatabase;

public abstract class DatabasePaths {

    /**
     * Public and mutable; changing it moves every device path built afterwards.
     */
    public static String version = "v1";

    public static com.google.firebase.database.DatabaseReference devicePath(FirebaseDatabase database, String deviceUUID) {
        return database.getReference().child(version).
                child("devices").
                child(deviceUUID);
    }

    public static com.google.firebase.database.DatabaseReference installTimeRef(FirebaseDatabase database, String deviceUUID) {
        return devicePath(database, deviceUUID).child("installTime");
    }

    public static com.google.firebase.database.DatabaseReference infoRef(FirebaseDatabase database) {
        return database.getReference().child(".info");
    }

    public static com.google.firebase.database.DatabaseReference serverTimeOffsetRef(FirebaseDatabase database) {
        return infoRef(database).child("serverTimeOffset");

    }
}
