package com.brabeza.ribbon;

/** The selection of a filter bar's combos kept while the bar is rebuilt; none is kept yet. */
public class FilterSelection {
}
