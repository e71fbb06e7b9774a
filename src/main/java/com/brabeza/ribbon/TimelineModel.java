package com.brabeza.ribbon;

import java.util.Date;
import java.util.GregorianCalendar;

/** The timeline that the TimelinePanel works out, as the calendar header reads it. */
public class TimelineModel {

	public DateScale getScale() {
		return TimelinePanel.timeAxis;
	}

	public Date getEndDate() {
		return TimelinePanel.getRangeEnd();
	}

	public int getViewType() {
		return TimelinePanel.mode;
	}

	/** @return the pixels of a day at the date */
	public float getStep(GregorianCalendar calendar) {
		return TimelinePanel.scale;
	}
}
