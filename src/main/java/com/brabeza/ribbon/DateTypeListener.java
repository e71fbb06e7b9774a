package com.brabeza.ribbon;

/** The owner of filter bars: re-filters its table when a bar changes. */
public interface DateTypeListener {

	FilterToolBar currentView();

	void updateView(boolean noFilter, FilterToolBar masterView);
}
