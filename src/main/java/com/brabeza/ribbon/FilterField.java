package com.brabeza.ribbon;

/** The filters of a filter bar, in the order of its combos. */
public enum FilterField {
	STATUS, TYPE, DATE, LEVEL, RESOURCE
}
