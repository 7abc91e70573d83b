package app.license2;

import app.assistant.unlock.BootListener;

import com.jw.base.utils.log.Logger;

/**
 * Removes the stored refresh time when the system boots.
 */
public class BootResetListener implements BootListener
{
	private final LicenseStore store;

	private static final String logTag = "d";

	public BootResetListener(LicenseStore store)
	{
		this.store = store;
	}

	/*
	 * Reset the internal persistence when the system boots.
	 */
	@Override public void onBoot()
	{
		Logger.i(logTag, "handleSystemBoot: resetting stored relative times");
		// Passing null clears the stored refresh time; the saved license status is left untouched.
		store.saveRefreshTime(null);
	}
}
