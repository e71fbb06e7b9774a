package com.brabeza.ribbon;

/** The period around a date that the schedule panel shows, in the order of its period combo. */
public enum DateType {
	DAY, WEEK, MONTH, QUARTER, YEAR
}
