package com.brabeza.ribbon;

/** The view that the window shows now. */
public class Workspace {
	private static final Workspace instance = new Workspace();

	public static Workspace getInstance() {
		return instance;
	}

	public Workspace getCurrentView() {
		return this;
	}

	/** @return the mode of the view shown (MainWindow.M_*) */
	public int getId() {
		return MainWindow.currentView.getView().getType();
	}
}
