package app.license2;

import android.os.SystemClock;

/**
 * Asks for a license refresh unless one was asked for recently. The refresh time counts from boot,
 * so BootResetListener clears it when the system boots.
 */
public class LicenseRefresher
{
	private final LicenseStore store;
	private final RefreshCallback callback;
	private final LicenseClock clock;

	public LicenseRefresher(LicenseStore store, RefreshCallback callback, LicenseClock clock)
	{
		this.store = store;
		this.callback = callback;
		this.clock = clock;
	}

	public void refreshIfNotRecent()
	{
		long now = SystemClock.elapsedRealtime();
		Long lastRefresh = store.getRefreshTime();
		if (lastRefresh == null || now - lastRefresh >= clock.getMaxRefreshMillis())
		{
			store.saveRefreshTime(now);
			callback.onRefresh();
		}
	}

	public interface RefreshCallback
	{
		void onRefresh();
	}
}
