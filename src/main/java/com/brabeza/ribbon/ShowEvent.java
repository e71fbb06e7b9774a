package com.brabeza.ribbon;

import java.util.Date;

/** Asks the schedule panel to show the period of a date. */
public class ShowEvent {
	public final Date date;
	public final DateType dateType;

	public ShowEvent(Date date, DateType dateType) {
		this.date = date;
		this.dateType = dateType;
	}
}
