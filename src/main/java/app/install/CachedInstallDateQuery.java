/*
 * Wraps a date-range provider and, once it has returned two non-null dates, answers later requests
 * from a cache without calling it again. The minimum date is stored as it is. The maximum is
 * stored as an offset from the elapsed-realtime clock, so each cached answer moves it forward by
 * the time passed since caching. The cache is used only while the gap between the wall clock and
 * elapsed realtime stays within one minute of its value at caching, so a change to the system
 * clock forces a new query.
 */
package app.install;

import android.os.SystemClock;

import app.analytics.Analytics;
import app.license2.DateRangeProvider;

import com.jw.base.utils.log.Logger;

import java.util.Date;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

/**
 * Caches the install dates returned by the wrapped provider. The cache stays valid while the
 * wall clock has not shifted by more than a minute relative to the elapsed realtime clock.
 */
public class CachedInstallDateQuery implements DateRangeProvider {

    private static final String TAG = "c";

    private final DateRangeProvider wrapped;
    private       Date              cachedDate;

    /**
     * Wall clock minus elapsed realtime at the time the dates were cached.
     */
    private Long cachedElapsedBase;
    private Long cachedOffsetMillis;

    public CachedInstallDateQuery(DateRangeProvider wrapped) {
        this.wrapped = wrapped;
    }

    private boolean isCacheValid() {
        Long cachedElapsedBase = this.cachedElapsedBase;
        // For example, a cached base of 1000000 and a current offset of 1045000 differ by 45000
        // ms, so the cache is used. An offset of 1070000 differs by 70000 ms, so the wrapped
        // provider is queried again.
        return cachedElapsedBase != null && isWithinMinute(cachedElapsedBase, getWallClockOffset());
    }

    private Date computeDate(Long offsetMillis, Long baseMillis) {
        if (offsetMillis == null || baseMillis == null) {
            return null;
        }

        return new Date(offsetMillis + baseMillis);
    }

    private void cacheDates(Date minDate, Date maxDate) {
        if (minDate != null && maxDate != null) {
            // Nothing is cached unless both dates are non-null, so a null result is queried again
            // on the next request.
            cachedElapsedBase = getWallClockOffset();
            cachedDate = minDate;
            cachedOffsetMillis = maxDate.getTime() - elapsedRealtimeMillis();
        }
    }

    private long getWallClockOffset() {
        return wallClockMillis() - elapsedRealtimeMillis();
    }

    private long elapsedRealtimeMillis() {
        return SystemClock.elapsedRealtime();
    }

    private long wallClockMillis() {
        return System.currentTimeMillis();
    }

    private boolean isWithinMinute(long cached, long offset) {
        return Math.abs(cached - offset) <= 60000L;
    }

    @Override
    public void requestDateRange(DateRangeCallback callback) {
        if (isCacheValid()) {
            Logger.d(TAG, "queryInstallDate: returning cached dates");
            Analytics.logEnumEvent(AnalyticsCategory.obtain, AnalyticsEvent.licenseBackend_installTime_cached);

            Date minTime = cachedDate;
            Date maxTime = computeDate(cachedOffsetMillis, elapsedRealtimeMillis());
            callback.onDateRange(minTime, maxTime);
        } else {
            Logger.d(TAG, "queryInstallDate: querying wrapped backend");
            wrapped.requestDateRange((minTime, maxTime) -> {
                cacheDates(minTime, maxTime);
                callback.onDateRange(minTime, maxTime);
            });
        }
    }
}
