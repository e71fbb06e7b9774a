package com.brabeza.ribbon;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * The mouse over a table of the schedule panel: a double click opens the row's sub-document,
 * an action click runs its cell's action, a right click picks a value of the column to show.
 */
public class TableMouseListener implements MouseListener, MouseMotionListener {
	private final SchedulePanel handler;

	public TableMouseListener(SchedulePanel handler) {
		this.handler = handler;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		DataTable table = (DataTable) e.getSource();
		int row = table.rowAtPoint(e.getPoint());
		int column = table.columnAtPoint(e.getPoint());
		if (row < 0 || column < 0) {
			return;
		}
		TaskTableModel model = table.getTaskModel();
		int columnId = table.convertColumnIndexToModel(column);
		handler.onRowSelected(model.getVisibleIndex(row), e.isControlDown());
		if (e.getButton() == MouseEvent.BUTTON3) {
			ValuePickerDialog.getPickerOwner().pick(table, columnId);
		} else if (e.getClickCount() == 2) {
			CellActions.activateCell(model, table, row, column);
		} else if (handler.onMouseClick(e) && MainWindow.isInvertedClick(e)) {
			CellActions.handleCellAction(model, row, columnId, handler, MainWindow.lastFilePath);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		handler.onMouseEnter(e);
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		handler.onMouseMove(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}
}
