/*
 * Handles device boot broadcasts by starting the app's service and rescheduling its tasks through
 * the application singleton. Any other action is only logged as a warning.
 */
package com.jw.devassist.ui.broadcasts.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jw.base.utils.log.Logger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.di.AppSingleton;

public class SystemBootReceiver extends BroadcastReceiver {
  private static final String LOG_TAG = SystemBootReceiver.class.getSimpleName();
  private static final Set<String> BOOT_ACTIONS =
      new HashSet<>(Arrays.asList("android.intent.action.BOOT_COMPLETED", "android.intent.action.QUICKBOOT_POWERON"));

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.i(LOG_TAG, "onReceive");
    // Both the standard boot action and the quick-boot power-on action are accepted. A null action
    // is not in the set, so it takes the warning branch.
    if (BOOT_ACTIONS.contains(intent.getAction())) {
      AppSingleton.get().getServiceStarter().start();
      AppSingleton.get().getTaskScheduler().reschedule();
    } else {
      Logger.w(LOG_TAG, "onReceive: Invalid invocation of the system boot broadcast, "
          + "unrecognised action: " + intent.getAction());
    }
  }
}
