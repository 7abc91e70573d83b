/*
 * Builds the low-importance channel and the ongoing notification tied to it through CHANNEL_ID, so
 * the channel must be created first.
 */
package floatingbutton;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.appsisle.developerassistant.R;

/**
 * The channel and the ongoing notification that VirtualButtonService shows while in the foreground.
 */
public final class VirtualButtonNotifications {

    /**
     * Shared by both builders; on API 26+ a notification posted for an id with no channel is not
     * shown.
     */
    static final String CHANNEL_ID = "virtual_button";

    private VirtualButtonNotifications() {
    }

    public static NotificationChannelCompat createChannel() {
        return new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Floating button")
                .build();
    }

    public static Notification createNotification(Context context) {
        // setPriority only matters before API 26, which has no channels; setOngoing keeps the user
        // from swiping it away.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_virtual_button_notification)
                .setContentTitle(context.getString(R.string.virtual_button_notification_title))
                .setContentText(context.getString(R.string.virtual_button_notification_text))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .build();
    }
}
