package app.license2;

import java.util.Date;

/**
 * Provides the start date of the evaluation and the current date.
 */
public interface DateRangeProvider
{
	/**
	 * Either date may be null; callers treat that as a failed lookup.
	 */
	void requestDateRange(DateRangeCallback callback);

	interface DateRangeCallback
	{
		/**
		 * Communicate start and end dates
		 */
		void onDateRange(Date startDate, Date endDate);
	}
}
