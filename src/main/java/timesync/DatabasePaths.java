package timesync;

import com.google.firebase.database.c_2;

public abstract class DatabasePaths {

    /**
     * Read on every call, so changing it moves every device path at once.
     */
    public static String version = "v1";

    public static com.google.firebase.database.DatabaseReference devicePath(c_2 database, String deviceUUID) {
        // Yields v1/devices/<deviceUUID> under the root.
        return database.f().child(version).
                child("devices").
                child(deviceUUID);
    }

    public static com.google.firebase.database.DatabaseReference installTimeRef(c_2 database, String deviceUUID) {
        return devicePath(database, deviceUUID).child("installTime");
    }

    public static com.google.firebase.database.DatabaseReference infoRef(c_2 database) {
        // Not versioned.
        return database.f().child(".info");
    }

    public static com.google.firebase.database.DatabaseReference serverTimeOffsetRef(c_2 database) {
        return infoRef(database).child("serverTimeOffset");

    }
}
