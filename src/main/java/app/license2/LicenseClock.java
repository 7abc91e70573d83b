package app.license2;

/**
 * Evaluation length, refresh window and current time all come from here, not the system clock.
 */
public interface LicenseClock
{
	/**
	 * Define the days that an evaluation license is valid for
	 */
	int getEvaluationDays();

	/**
	 * Define how many days before invalidation should the license refresh be immediately triggered
	 */
	int getRefreshWindowDays();

	long getNowMillis();

	/**
	 * Define how long a refreshed license is considered recent
	 */
	long getMaxRefreshMillis();


}
