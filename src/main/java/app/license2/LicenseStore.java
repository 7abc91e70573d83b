package app.license2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * Keeps the license status, the time of the last refresh (since boot) and when the evaluation
 * intro and reminder were shown, in SharedPreferences.
 */
public class LicenseStore
{
	private static final String PREFERENCES = "app.license2.LicenseStore";

	private static final String KEY_STATE = "state";
	private static final String KEY_EXPIRATION_DATE = "expirationDate";
	private static final String KEY_DAYS_REMAIN = "daysRemain";
	private static final String KEY_RENEWING = "renewing";
	private static final String KEY_REFRESH_TIME = "refreshTime";
	private static final String KEY_INTRO_SHOWN = "introShown";
	private static final String KEY_REMINDER_TIME = "reminderTime";

	/**
	 * The reminder is not shown again within an hour.
	 */
	private static final long REMINDER_SPACING_MILLIS = 3600000L;

	private final SharedPreferences preferences;

	public LicenseStore(Context context)
	{
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/**
	 * @return the stored status, or null when none or no known state is stored
	 */
	public LicenseStatus getStatus()
	{
		LicenseState state;
		try
		{
			state = LicenseState.valueOf(preferences.getString(KEY_STATE, ""));
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}

		Date expirationDate = preferences.contains(KEY_EXPIRATION_DATE)
			? new Date(preferences.getLong(KEY_EXPIRATION_DATE, 0))
			: null;
		Integer daysRemain = preferences.contains(KEY_DAYS_REMAIN)
			? preferences.getInt(KEY_DAYS_REMAIN, 0)
			: null;
		return new LicenseStatus(state, expirationDate, daysRemain, preferences.getBoolean(KEY_RENEWING, false));
	}

	public void saveStatus(LicenseStatus status)
	{
		SharedPreferences.Editor editor = preferences.edit()
			.putString(KEY_STATE, status.getValidity().name())
			.putBoolean(KEY_RENEWING, status.isRenewing())
			.remove(KEY_EXPIRATION_DATE)
			.remove(KEY_DAYS_REMAIN);
		if (status.getExpirationDate() != null)
		{
			editor.putLong(KEY_EXPIRATION_DATE, status.getExpirationDate().getTime());
		}
		if (status.getDaysRemain() != null)
		{
			editor.putInt(KEY_DAYS_REMAIN, status.getDaysRemain());
		}
		editor.apply();
	}

	/**
	 * @return elapsed realtime of the last refresh, or null when none happened since boot
	 */
	public Long getRefreshTime()
	{
		return preferences.contains(KEY_REFRESH_TIME) ? preferences.getLong(KEY_REFRESH_TIME, 0) : null;
	}

	public void saveRefreshTime(Long elapsedRealtime)
	{
		if (elapsedRealtime != null)
		{
			preferences.edit().putLong(KEY_REFRESH_TIME, elapsedRealtime).apply();
		}
		else
		{
			preferences.edit().remove(KEY_REFRESH_TIME).apply();
		}
	}

	/**
	 * @return true once the evaluation intro was shown
	 */
	public boolean isLicensed()
	{
		return preferences.getBoolean(KEY_INTRO_SHOWN, false);
	}

	/**
	 * Remembers that the evaluation intro was shown.
	 */
	public void requestRefresh()
	{
		preferences.edit().putBoolean(KEY_INTRO_SHOWN, true).apply();
	}

	/**
	 * @return true while the evaluation reminder was shown less than an hour ago
	 */
	public boolean isRefreshing()
	{
		long shown = preferences.getLong(KEY_REMINDER_TIME, Long.MIN_VALUE);
		return shown != Long.MIN_VALUE && System.currentTimeMillis() - shown < REMINDER_SPACING_MILLIS;
	}

	/**
	 * Remembers that the evaluation reminder was shown now.
	 */
	public void clearCache()
	{
		preferences.edit().putLong(KEY_REMINDER_TIME, System.currentTimeMillis()).apply();
	}
}
