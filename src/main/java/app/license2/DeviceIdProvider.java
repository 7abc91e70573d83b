package app.license2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import app.util2.StringEncryptor;

import com.jw.base.utils.log.Logger;

import java.util.UUID;

/**
 * Provides the device id that a license is bound to.
 */
public abstract class DeviceIdProvider
{
	private static final String logTag = "f";

	/**
	 * Returns a stored random id, the serial number, the ANDROID_ID or a newly generated
	 * random id, whichever is found first, shortened to its md5 hash where possible.
	 */
	public static String getUniqueIdentifier(Context context)
	{
		SharedPreferences d = context.getSharedPreferences("com.jw.devassist.domain.license.LicenseDeviceId", Context.MODE_PRIVATE);
		String uuid = d.getString("UUID", null);

		// A stored random id wins over every other source, so it stays stable until app data are
		// cleared.
		if (uuid == null)
		{
			// use the serial number unless the device reports it as unknown
			if (!"unknown".equalsIgnoreCase(Build.SERIAL) &&
				!"no.such.thing".equalsIgnoreCase(Build.SERIAL))
			{
				uuid = Build.SERIAL;
				Logger.d(logTag, "getUniqueIdentifier: SERIAL: " + uuid);
			}
		}

		if (uuid == null)
		{
			// use the android id
			uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			Logger.d(logTag, "getUniqueIdentifier: ANDROID_ID: " + uuid);
		}

		if (uuid == null)
		{
			// Generate a random unique identifier
			// if the app data are cleared, the UUID will change!
			uuid = UUID.randomUUID().toString();
			// Only the random fallback is persisted; the serial and ANDROID_ID are read again on
			// each call.
			d.edit().putString("UUID", uuid).apply();

			Logger.d(logTag, "getUniqueIdentifier: UUID: " + uuid);
		}

		/*
		 * Shorten the identifier to its md5 hash.
		 */
		String md5 = StringEncryptor.md5Hex(uuid);

		// If hashing yields null, the raw id is returned, so the format depends on which source
		// was used.
		if (md5 != null)
		{
			Logger.d(logTag, "getUniqueIdentifier: created an md5 shortcut: " + md5);
			uuid = md5;
		}

		Logger.d(logTag, "getUniqueIdentifier: final unique identifier: " + uuid);
		return uuid;
	}


}
