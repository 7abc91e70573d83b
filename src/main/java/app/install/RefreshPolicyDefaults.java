/*
 * Implements LicenseClock by returning fixed constants from every method, including getNowMillis,
 * which never reads a clock.
 */
package app.install;

import app.license2.LicenseClock;

/**
 * Default timing and day-count values.
 */
public class RefreshPolicyDefaults implements LicenseClock {
    @Override
    public long getNowMillis() {
        return 300000L;
    }

    @Override
    public long getMaxRefreshMillis() {
        // 3600000 ms is one hour.
        return 3600000L;
    }

    @Override
    public int getRefreshWindowDays() {
        return 10;
    }

    @Override
    public int getEvaluationDays() {
        return 30;
    }
}
