package com.brabeza.ribbon;

import java.awt.event.MouseEvent;

/** Handles the mouse over the rows of a table. */
public interface ClickHandler {

	boolean onMouseMove(MouseEvent mouseEvent);

	boolean onMouseEnter(MouseEvent mouseEvent);

	boolean onMouseClick(MouseEvent mouseEvent);

	void onRowSelected(Integer row, boolean isControlActive);
}
