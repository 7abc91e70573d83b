/*
 * Supplies an install date and the current server time to a DateRangeCallback, reading both from a
 * Firebase Realtime Database once the current user task completes. requestDateRange waits for
 * sign-in, then queryDatesOnSignedInUser reads the server time offset and this device's install
 * time together and passes both on as Dates. The first query for a device stores a server
 * timestamp and reports the computed server time as the install time. A failed sign-in or a failed
 * fetch reports (null, null). The database is connected only for each read or write and
 * disconnected when it completes.
 */
package app.installdate;

import android.content.Context;

import app.analytics.Analytics;
import app.license2.DateRangeProvider;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ServerValue;
import com.jw.base.utils.log.Logger;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

import firebase.session.AuthDatabaseConnection;

import java.util.Date;

import timesync.DatabasePaths;
import timesync.ServerTimeListener;

public class FirebaseInstallDateProvider extends AuthDatabaseConnection implements DateRangeProvider {

  public FirebaseInstallDateProvider(Context context) {
    super(context);
    // The object starts disconnected; each later step connects only for its own database work.
    disconnectDatabase();
  }

  @Override
  public void requestDateRange(DateRangeProvider.DateRangeCallback datesCallback) {
    Logger.d(TAG, "queryInstallDate");
    Analytics.logEnumEvent(AnalyticsCategory.obtain, AnalyticsEvent.licenseBackend_installTime_queriedFromFirebase);
    // Each branch ends in one callback: either directly here with nulls, or later from
    // queryDatesOnSignedInUser.
    OnCompleteListener authResultListener = task -> {
      if (task.isSuccessful()) {
        queryDatesOnSignedInUser(datesCallback);
      } else {
        Logger.e(TAG, "queryInstallDate: login failed", task.getException());
        datesCallback.onDateRange(null, null);
      }
    };
    getCurrentUserTask().addOnCompleteListener(authResultListener);
  }

  private void queryDatesOnSignedInUser(DateRangeProvider.DateRangeCallback datesCallback) {
    Logger.d(TAG, "queryDatesOnSignedInUser");
    connectDatabase();
    ServerTimeListener serverTimeOffsetListener = new ServerTimeListener(DatabasePaths.serverTimeOffsetRef(database));
    ServerTimeListener installTimeListener = new ServerTimeListener(DatabasePaths.installTimeRef(database, deviceId));
    Task serverTimeOffsetTask = serverTimeOffsetListener.getTask2();
    Task installTimeTask = installTimeListener.getTask2();
    // whenAll succeeds only if both reads succeed, and the disconnect runs first on both the
    // success and failure paths.
    Tasks.whenAll(serverTimeOffsetTask, installTimeTask).addOnCompleteListener(task -> {
      disconnectDatabase();
      if (task.isSuccessful()) {
        long serverTime = toServerTime((Double) serverTimeOffsetListener.getValue(Double.class));
        Long installTime = (Long) installTimeListener.getValue(Long.class);
        if (installTime == null) {
          // first query for this device: store the install time and treat it as now
          saveInstallTime();
          // The write is not awaited, so the callback gets the locally computed server time, not
          // the timestamp the server stores.
          installTime = serverTime;
        }
        handleDates(serverTime, installTime, datesCallback);
      } else {
        Logger.e(TAG, "queryDatesOnSignedInUser: fetching dates failed", task.getException());
        datesCallback.onDateRange(null, null);
      }
    });
  }

  private void saveInstallTime() {
    // The read listener has already disconnected, so the write reconnects and disconnects again in
    // its completion listener, whether or not there is an error.
    connectDatabase();
    DatabaseReference installRef = DatabasePaths.installTimeRef(database, deviceId);
    if (Logger.i()) {
      Logger.i(TAG, "saveInstallTime: new entry will be created: " + installRef);
    }
    // ServerValue.TIMESTAMP makes the server fill in its own clock, so the stored install time
    // does not depend on the device clock.
    installRef.setValue(ServerValue.TIMESTAMP, new LoggingCompletionListener() {
      @Override
      public void onComplete(DatabaseError error, DatabaseReference ref) {
        super.onComplete(error, ref);
        disconnectDatabase();
      }
    });
  }

  private void handleDates(long serverTime, Long installTime, DateRangeProvider.DateRangeCallback datesCallback) {
    Date installDate = new Date(installTime);
    Date serverDate = new Date(serverTime);
    if (Logger.i()) {
      Logger.i(TAG, "handleDates: serverTime: " + serverDate + ", installTime: " + installDate);
    }
    // The install date comes first and the server date second.
    datesCallback.onDateRange(installDate, serverDate);
  }


  private long toServerTime(Double serverTimeOffset) {
    if (serverTimeOffset == null) {
      Logger.e(TAG, "toServerTime: server time offset wasn't available, assuming: 0");
      serverTimeOffset = 0d;
    }
    // longValue truncates the offset; for example, an offset of 1500.7 with a device clock of
    // 1000000 gives 1001500. A missing offset falls back to the plain device clock.
    return System.currentTimeMillis() + serverTimeOffset.longValue();
  }

  private static final String TAG = "c";
}
