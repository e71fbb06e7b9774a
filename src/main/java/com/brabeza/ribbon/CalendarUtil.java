package com.brabeza.ribbon;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Calendar steps of the timeline and of the date filters. */
public class CalendarUtil {

	/** Sets the calendar to the start of its month, or of its day. */
	public static void truncate(GregorianCalendar calendar, boolean toMonthStart) {
		if (toMonthStart) {
			calendar.set(Calendar.DAY_OF_MONTH, 1);
		}
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	public static void normalize(GregorianCalendar calendar, boolean toMonthStart) {
		truncate(calendar, toMonthStart);
	}

	public static void alignCalendar(GregorianCalendar calendar, boolean toMonthStart) {
		truncate(calendar, toMonthStart);
	}

	/** @return the quarter, 1 to 4, of a month counted from 0 */
	public static int getQuarter(int month) {
		return month / 3 + 1;
	}

	public static int quarterOf(int month) {
		return getQuarter(month);
	}
}
