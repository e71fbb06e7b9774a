/*
 * Callbacks that a table's mouse handling needs: three mouse events that each return a boolean, a
 * row-selection callback with the control-key state, and getters for the table's model, row limit,
 * panel and selection.
 */
package com.brabeza.ribbon;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import com.brabeza.DetailRecord;
import com.brabeza.Selection;

/** Handles the mouse over the rows of a table. */
public interface ClickHandler {

	boolean onMouseMove(MouseEvent mouseEvent);

	boolean onMouseEnter(MouseEvent mouseEvent);

	boolean onMouseClick(MouseEvent mouseEvent);

	void onRowSelected(Integer row, boolean isControlActive);

	TaskTableModel getTaskModel();

	int getMaxRows();

	JComponent getPanel();

	Selection getSelection();

	void onRefresh(DetailRecord rec);
}
