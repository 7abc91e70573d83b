package app.util2;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Day arithmetic on dates.
 */
public abstract class DateUtil
{
	/**
	 * Whole days from date to toDate, negative when toDate lies before date.
	 */
	public static long daysBetween(Date date, Date toDate)
	{
		return TimeUnit.MILLISECONDS.toDays(toDate.getTime() - date.getTime());
	}

	public static Date addDays(Date date, int days)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}
}
