package com.brabeza.ribbon;

/** Helps a filter bar with the selection of its combos. */
public class SelectionHelper {

	public SelectionHelper(FilterToolBar bar) {
	}
}
