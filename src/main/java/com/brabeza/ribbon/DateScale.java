package com.brabeza.ribbon;

import java.util.Date;

/** Maps the dates of a timeline to pixels: its start at 0, so many pixels a day. */
public class DateScale {
	private static final double DAY = 24d * 60 * 60 * 1000;
	private Date start;
	private float pixelsPerDay;

	public DateScale(Date start, float pixelsPerDay) {
		update(start, pixelsPerDay);
	}

	public void update(Date start, float pixelsPerDay) {
		this.start = start;
		this.pixelsPerDay = pixelsPerDay;
	}

	public Date toDate(float position) {
		return new Date(start.getTime() + Math.round(position / pixelsPerDay * DAY));
	}

	public float toPosition(Date date) {
		return (float) ((date.getTime() - start.getTime()) / DAY * pixelsPerDay);
	}

	public Date dateAt(float position) {
		return toDate(position);
	}

	public float positionOf(Date date) {
		return toPosition(date);
	}
}
