package com.jw.base.permissions;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for using an {@link Activity} to request for permissions. Provides functionality to
 * get a result back from {@link Activity#onRequestPermissionsResult(int, String[], int[])}.
 *
 * @see #requestPermissionsWithNotification(Context, String[], int, String, String, int,
 *         NotificationCompat.Action, PermissionResultCallback)
 */
public abstract class PermissionsAnywhere
{
    private static final String LOG_TAG = "PermissionsAnywhere";

    static String getLogTag()
    {
        return LOG_TAG;
    }

    /**
     * Provides an array containing permissions which are not yet granted.
     *
     * @param context
     *            the context used to query app permissions
     * @param permissions
     *            an array of permissions to filter
     *
     * @return an array of permissions that are not granted
     *
     * @see Activity#requestPermissions(String[], int)
     */
    public static String[] getUngrantedPermissions(Context context, String... permissions)
    {
        // An empty input returns an empty array; permissions keep their input order and duplicates
        // are kept.
        List<String> ungrantedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                                        permission) != PackageManager.PERMISSION_GRANTED) {
                ungrantedPermissions.add(permission);
            }
        }

        return ungrantedPermissions.toArray(new String[ungrantedPermissions.size()]);
    }

    /**
     * This method allows the user to request a set of permissions to be granted. The user will be
     * shown a notification asking them to grant the requested permissions.
     *
     * @param context
     *            the context to use for retrieving the notification manager
     * @param permissions
     *            an array of permissions that are required. These permissions will be requested by
     *            the notification
     * @param requestCode
     *            the request code to pass into the result so that the
     *            {@link PermissionResultCallback} can differentiate the results
     * @param title
     *            the title to use for the notification
     * @param message
     *            the message to use for the notification
     * @param smallIconId
     *            the ID of the icon to display next to the notification
     * @param action
     *            an additional action item to display in the notification
     * @param callback
     *            called when a user has granted or denied a permission request
     */
    public static void requestPermissionsWithNotification(Context context, String[] permissions,
                                                          int requestCode, String title,
                                                          String message,
                                                          int smallIconId,
                                                          NotificationCompat.Action action,
                                                          final PermissionResultCallback callback)
    {
        // Throws on any release newer than TIRAMISU, before any notification, channel or receiver
        // is set up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            throw new UnsupportedOperationException("This method is not supported on Android 12 "
                                                        + "and above");
        }


        // Results are posted to the main looper, so the callback always runs on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Travels inside the grant intent to the request activity, which sends the system result
        // back through it.
        ResultReceiver resultReceiver = new ResultReceiver(handler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData)
            {
                // The activity sends a null array as is, so both arrays are checked before the
                // callback is invoked.
                String[] permissions = resultData.getStringArray("com.jw.base.permissions.PERMISSIONS");
                int[] grantResults = resultData.getIntArray("com.jw.base.permissions.GRANT_RESULTS");

                if (permissions == null || grantResults == null) {
                    Logger.e(getLogTag(),
                                                      "outPermissions or grantResults was not "
                                                      + "available");
                    return;
                }
                // The result code here is the request code the activity received from the system,
                // not a status code.
                callback.onPermissionsResult(resultCode, permissions, grantResults);
            }
        };

        // Each notification tap starts a fresh, hidden task with no history or recents entry, so
        // the transparent request activity leaves nothing behind.
        Intent grantIntent = new Intent(context, PermissionRequestActivity.class);
        grantIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                     Intent.FLAG_ACTIVITY_NEW_TASK |
                                     Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                                     Intent.FLAG_ACTIVITY_NO_ANIMATION |
                                     Intent.FLAG_ACTIVITY_CLEAR_TASK);
        grantIntent.setAction("com.jw.base.permissions.GRANT");
        // With FLAG_UPDATE_CURRENT below, a later request with the same request code replaces
        // these extras, so the earlier receiver never hears back.
        grantIntent.putExtra("com.jw.base.permissions.RESULT_RECEIVER", resultReceiver);
        grantIntent.putExtra("com.jw.base.permissions.PERMISSIONS", permissions);
        grantIntent.putExtra("com.jw.base.permissions.REQUEST_CODE", requestCode);

        // Grant and dismiss share the request code but differ in action, so they resolve to two
        // distinct pending intents.
        PendingIntent grantPendingIntent = PendingIntent.getActivity(context, requestCode,
                                                                     grantIntent,
                                                                     PendingIntent.FLAG_UPDATE_CURRENT
                                                                             |
                                                                             PendingIntent
                                                                                     .FLAG_IMMUTABLE);
        // The dismiss intent carries no receiver, so dismissing never invokes the callback.
        Intent dismissIntent = new Intent(context, PermissionRequestActivity.class);
        dismissIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                       Intent.FLAG_ACTIVITY_NEW_TASK |
                                       Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                                       Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dismissIntent.setAction("com.jw.base.permissions.DISMISS");

        PendingIntent dismissPendingIntent = PendingIntent.getActivity(context, requestCode,
                                                                       dismissIntent,
                                                                       PendingIntent.FLAG_UPDATE_CURRENT
                                                                               |
                                                                               PendingIntent
                                                                                       .FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Returns without posting anything, so the callback is never called on this path.
        if (notificationManager == null) {
            Logger.e(LOG_TAG, "NotificationManager was not available");
            return;
        }

        String notificationChannelName = context.getString(R.string.app_permissions_notification_channel);

        // The channel id is fixed; creating it again on later calls keeps the settings of the
        // existing channel.
        NotificationChannel permissionNotificationChannel = new NotificationChannel(
                "com.jw.base.permissions.NOTIFICATION_CHANNEL",
                notificationChannelName,
                NotificationManager.IMPORTANCE_HIGH);

        permissionNotificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(permissionNotificationChannel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                                                                    "com.jw.base.permissions.NOTIFICATION_CHANNEL").setPriority(Notification.PRIORITY_MAX)
                                                                                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                                                                                            .setSmallIcon(smallIconId)
                                                                                            .setContentTitle(title)
                                                                                            .setContentText(message)
                                                                                            .setContentIntent(grantPendingIntent)
                                                                                            .setAutoCancel(true)
                                                                                            .setShowWhen(true)
                                                                                            .setStyle(new
                                                                                                       NotificationCompat.BigTextStyle().bigText(
                                                                                                       message))
                                                                                            .addAction(new NotificationCompat.Action.Builder(
                                                                                                       R.drawable.ic_action_check_white_24dp,
                                                                                                       context.getString(
                                                                                                               R.string.app_permissions_grant),
                                                                                                       grantPendingIntent).build())
                                                                                            .addAction(new NotificationCompat.Action.Builder(
                                                                                                       R.drawable.ic_action_cancel_white_24dp,
                                                                                                       context.getString(
                                                                                                               R.string.action_dismiss),
                                                                                                       dismissPendingIntent).build());

        // The caller's action is appended after the built-in grant and dismiss buttons.
        if (action != null) {
            notificationBuilder.addAction(action);
        }

        // The fixed id 1000 means only one request notification exists at a time; a new request
        // replaces the previous one, and the request activity cancels this same id.
        notificationManager.notify(1000, notificationBuilder.build());
    }

    /**
     * Called when a user has granted or denied a permission request.
     *
     * @see Activity#onRequestPermissionsResult(int, String[], int[])
     */
    public interface PermissionResultCallback
    {
        /**
         * Callback for the result from requesting permissions. This method is invoked for each
         * request if the system or the user denies or grants a permission.
         *
         * @see Activity#onRequestPermissionsResult(int, String[], int[])
         */
        void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Starts an {@link Activity} to request permissions. This {@link Activity} should never
     * actually appear in the system as it is a non-visible activity. When this {@link Activity} is
     * being started, the {@link Activity#onRequestPermissionsResult(int, String[], int[])} results
     * are passed to a {@link android.os.ResultReceiver} which is to be used to pass the results
     * back to a {@link PermissionResultCallback}.
     */
    public static class PermissionRequestActivity
            extends Activity
    {
        /**
         * Set in onStart on the grant path only; onRequestPermissionsResult relies on them having
         * been set there.
         */
        ResultReceiver resultReceiver;
        String[] permissions;
        int requestCode;

        @Override
        public void onRequestPermissionsResult(int requestCode, String permissions[],
                                               int[] grantResults)
        {
            Bundle data = new Bundle();
            data.putStringArray("com.jw.base.permissions.PERMISSIONS", permissions);
            data.putIntArray("com.jw.base.permissions.GRANT_RESULTS", grantResults);
            // The request code is passed as the receiver's result code, which the receiving side
            // forwards to the callback.
            resultReceiver.send(requestCode, data);

            finish();
            // Zero animations keep the hidden activity from showing an exit transition.
            overridePendingTransition(0, 0);
        }

        @Override
        protected void onStart()
        {
            super.onStart();

            NotificationManager notificationManager = (NotificationManager) PermissionRequestActivity.this.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The notification is removed whichever action started the activity.
                notificationManager.cancel(1000);
            }

            if ("com.jw.base.permissions.GRANT".equals(getIntent().getAction())) {
                resultReceiver = getIntent().getParcelableExtra("com.jw.base.permissions.RESULT_RECEIVER");
                permissions = getIntent().getStringArrayExtra("com.jw.base.permissions.PERMISSIONS");
                // A missing request code falls back to 0.
                requestCode = getIntent().getIntExtra("com.jw.base.permissions.REQUEST_CODE", 0);
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
            else {
                // Any action other than grant, including dismiss, just closes the activity without
                // sending a result.
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }
}
