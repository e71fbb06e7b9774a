package com.brabeza.ribbon;

/** Holds the filters of a table: told the largest outline level of the rows loaded. */
public interface FilterHost {

	void onMaxLevelChanged(int maxCount);
}
