package com.brabeza.ribbon;

/** The owner of filter bars: re-filters its table when a bar changes. */
public interface FilterableView {

	FilterToolBar getFilterBar();

	void viewChanged(boolean noFilter, FilterToolBar masterView);
}
