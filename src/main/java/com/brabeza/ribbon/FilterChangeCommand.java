package com.brabeza.ribbon;

/** A step of the history: the view shown, with the filter that the user set in it. */
public class FilterChangeCommand extends ViewState {

	public FilterChangeCommand(int viewId, TabFilter filter, String key) {
		super(MainWindow.currentView.getView(), filter, key);
	}
}
