/*
 * Runs a foreground service that shows a floating button in a window overlay while the app's
 * navigation mode provider reports it is enabled. The static helpers start and stop the service
 * with the same explicit intent, and they turn any exception into a logged false result.
 * `onCreate` first creates the notification channel and enters the foreground, and only then
 * decides whether to build the overlay or stop itself. `onDestroy` hides the button only if both
 * the overlay and the view were created.
 */
package com.jw.devassist.ui.services.virtualbutton;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.di.AppSingleton;

import app.overlay.WindowOverlay;

import com.jw.base.utils.log.Logger;

import floatingbutton.VirtualButtonNotifications;
import floatingbutton.VirtualButtonView;

import navigation.NavigationModeProvider;

import compat.ForegroundServiceHelper;

public class VirtualButtonService extends Service
{
	private static final String TAG = "VirtualButtonService";

	private WindowOverlay overlayWindow;
	private VirtualButtonView buttonView;

	public static Intent createIntent(Context context)
	{
		return new Intent(context, VirtualButtonService.class);
	}
	/**
	 * Any exception from `startForegroundService` is logged and reported as false, so callers
	 * check the return value rather than catch.
	 */
	public static boolean startVirtualButton(Context context)
	{
		try
		{
			ContextCompat.startForegroundService(context, createIntent(context));
			return true;
		}
		catch (Exception e)
		{
			Logger.e(TAG, "Failed to start the foreground service", e);
			return false;
		}
	}
	/**
	 * Failures are handled the same way as on start: logged, and false is returned.
	 */
	public static boolean stopVirtualButton(Context context)
	{
		try
		{
			context.stopService(createIntent(context));
			return true;
		}
		catch (Exception e)
		{
			Logger.e(TAG, "Failed to stop the service", e);
			return false;
		}
	}

	public void createNotificationChannel()
	{
		NotificationManagerCompat.from(this).createNotificationChannel(VirtualButtonNotifications.createChannel());
	}
	/**
	 * Android requires a service started with `startForegroundService` to call `startForeground`
	 * soon after it starts, so `onCreate` does this before any early exit.
	 */
	public void startForegroundNotification()
	{
		ForegroundServiceHelper.startForeground(this,
			356,
			VirtualButtonNotifications.createNotification(this),
			1073741824);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		// The channel has to exist before a notification can be posted to it on Android O and
		// later, so it is created before the foreground notification.
		createNotificationChannel();
		startForegroundNotification();

		NavigationModeProvider nmp = AppSingleton.get().getLog();
		if (!nmp.isEnabled())
		{
			// Returning here leaves `overlayWindow` and `buttonView` null, which is the case
			// `onDestroy` guards against.
			stopSelf();
			return;
		}

		// The same layout params object is shared by the overlay window and the button view, so
		// both work from one window position.
		WindowManager.LayoutParams params = VirtualButtonView.createLayoutParams(getResources(), nmp.getPoint());
		overlayWindow = new WindowOverlay(this, params, AppSingleton.get());
		buttonView = new VirtualButtonView(this, overlayWindow, params);

		overlayWindow.show(buttonView);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Both fields are null when `onCreate` stopped early because the mode was disabled.
		if ((overlayWindow != null) && (buttonView != null))
			overlayWindow.hide(buttonView);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// `START_STICKY` asks the system to recreate the service if it is killed, and the start
		// intent itself is ignored.
		return START_STICKY;
	}
}
