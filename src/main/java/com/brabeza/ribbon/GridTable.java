/*
 * GridTable shows GridTableModel rows in Swing, rebuilding its columns from the order and widths
 * saved in Settings and saving them back from mouseReleased. Clicks, hovering and the Enter, plus
 * and minus keys lead either to handleCellAction, which switches MainWindow to another view
 * depending on the column code, or to selectRow, which makes a DetailRecord the model's selection
 * and notifies listeners. As a TaskNavigator it steps the model's current record and moves the
 * table's cell selection to match. copySelection writes a rectangular selection to the system
 * clipboard as tab-separated text.
 */
package com.brabeza.ribbon;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.brabeza.DetailRecord;
import com.brabeza.Item;

public class GridTable extends JTable implements MouseListener, MouseMotionListener, TaskNavigator, KeyListener {
	/**
	 * Created afresh in initColumns, so calling initColumns again replaces the model the renderer
	 * and handlers use.
	 */
	GridTableModel model;
	ScrollSource owner = null;
	private static final String[] strings = { decode(""), decode(""), decode(""), decode("") };

    public GridTable(ScrollSource owner) {
        this.owner = owner;
        initColumns();
    }

    /**
     * Saves the model index and current width of each view column in view order, so that
     * initColumns can rebuild the columns in the same order and at the same size.
     */
    private void saveColumnLayout() {
		TableColumnModel columnModel = getColumnModel();

		ArrayList<Integer> ids = new ArrayList();
		ArrayList<Integer> widths = new ArrayList();
		int colCount = getColumnCount();
		TableColumn col;

		for (int i = 0; i < colCount; i++) {
			col = columnModel.getColumn(i);
			ids.add(convertColumnIndexToModel(i));
			widths.add(col.getWidth());
		}

		Settings.getColumnOrder().setValues(ids);
		Settings.getColumnWidths().setValues(widths);
	}

	public void initColumns() {
		model = new GridTableModel(this);
		// Automatic creation is turned off before setModel, so the only columns are the ones added
		// below from Settings.
		setAutoCreateColumnsFromModel(false);
		setModel(model);
		setRowHeight(19);
		setGridColor(UiHelper.defaultBackground);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setCellSelectionEnabled(true);
		setColumnSelectionAllowed(true);
		setRowSelectionAllowed(true);

		IndentedCellRenderer renderer = new IndentedCellRenderer(model);

		// The two lists are read in parallel; if widths is shorter than ids or an id falls outside
		// CodeEnum.codes, the exception stops the loop and is logged, and the columns added so far
		// stay.
		try {
			ArrayList<Integer> ids = Settings.getColumnOrder().getValues();
			ArrayList<Integer> widths = Settings.getColumnWidths().getValues();

			for (int i = 0; i < ids.size(); i++) {
				int id = ids.get(i);
				int width = widths.get(i);
				String column = CodeEnum.codes[id];

				// The stored id becomes the model index, so the column keeps reading the same
				// model data wherever it sits in the view.
				TableColumn col = new TableColumn(id, width, renderer, null);
				col.setHeaderRenderer(MainWindow.instance.getDefaultRenderer());
				col.setHeaderValue(column);
				// The identifier is the code name, which lets mouseClicked find this column
				// through getColumn with that name.
				col.setIdentifier(column);
				addColumn(col);
			}
		} catch (Exception e) {
			Log.log(strings[0]+e.getMessage(), Level.SEVERE);
		}

		// Disables table re-arranging columns
		JTableHeader header = getTableHeader();
		// Registering on the header as well means releases there also reach mouseReleased.
		header.addMouseMotionListener(this);
		header.addMouseListener(this);

		getTableHeader().setReorderingAllowed(false);

		addMouseListener(this);
		addMouseMotionListener(this);
		addKeyListener(this);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int col;
		Point p = e.getPoint();

		col = this.columnAtPoint(p);
		int row = rowAtPoint(p);
		Object obj = model.getRowObject(row);

		// first column of a detail record: a click on the tree icon selects the row
		if (convertColumnIndexToModel(col) == 1 && obj instanceof DetailRecord) {
			int width = 0, iconWidth, iconLeft;
			String columnName;
			// Adds up the widths of the view columns to the left of the column named
			// CodeEnum.codes[1], which gives that column's x offset.
			for (int i = 0; i < getColumnCount(); i++) {
				columnName = model.getColumnDef(convertColumnIndexToModel(i)).name;
				if (CodeEnum.codes[1].compareTo(columnName) == 0)
					break;
				else
					width += getColumn(columnName).getWidth();
			}

			if (null == getColumn(CodeEnum.codes[1]))
				return;

			// For example, a row at depth 2 with 100 pixels of columns to its left gives iconLeft
			// 4+30+100 = 134.
			iconLeft = 4 + model.getDepth(row) * 15; //15 is depth increment
			iconLeft += width;
			// The hit zone is the closed icon's width minus 3 pixels, and both bounds are
			// exclusive.
			iconWidth = IndentedCellRenderer.iconClosed.getIconWidth() - 3;

			if (p.x > iconLeft && p.x < (iconLeft + iconWidth)) {
				try {
					selectRow(row);
				} catch (ClassCastException ex) {
					Log.warn(ex.getMessage());
				}
				return;
			}
		}
		// Any other click acts only in inverted-click mode and only with the primary button.
		if (MainWindow.isInvertedClick(e) && e.getButton() == MouseEvent.BUTTON1) {
			handleCellAction(convertColumnIndexToModel(col), obj, row);
		}
	}

	/**
	 * Dispatches on the code of the model column: code 1 opens properties for a DetailRecord or a
	 * list for an Item, code 2 opens a day view for the Date in that cell, and any other code does
	 * nothing.
	 */
	private void handleCellAction(int colOfClick, Object obj, int row) {
		Date d;
		switch (CodeEnum.lookupCode(colOfClick)) {
			case 1:
				if (obj instanceof DetailRecord) {
					addRecord(obj);
					// addRecord first makes the record the model's selection, so currentIndex in
					// the event refers to that record.
					MainWindow.switchView(MainWindow.M_PROPERTIES, new NavigationEvent(this, currentIndex()));
					break;
				}
				if (obj instanceof Item) {
					Item item = (Item)obj;
					MainWindow.switchView(MainWindow.M_LIST, item.getId());
					break;
				}
				break;
			case 2:
				// Assumes the code-2 column holds Date values; a null value is passed on into
				// ShowEvent.
				d = (Date)model.getValueAt(row, colOfClick);
				MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(d, DateType.DAY));
				break;
			default:
				break;
		}
	}

	private void selectRow(int row) {
		try {
			DetailRecord detailRecord;
			Object obj = model.getRowObject(row);
			if (obj instanceof DetailRecord) {
				detailRecord = (DetailRecord) obj;
				// The order matters: the model first selects by key, then the table selection
				// moves to column 1, and then the row object is selected, so the model ends up
				// holding the row object.
				model.select(detailRecord.getKey());
				changeSelection(row, 1, false, false);
				model.select(model.getRowObject(row));

				// Listeners are told only after both the model and the table selection have
				// changed.
				MainWindow.notifyListeners(this);
				revalidate();
				repaint();
			}
		} catch (java.lang.ClassCastException e) {
			throw e;
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) { }
	@Override
	public void mouseExited(MouseEvent e) { MainWindow.resetWait(true); }
	@Override
	public void mousePressed(MouseEvent e) { }

	@Override
	public void mouseReleased(MouseEvent e) {
        if (e.getSource().getClass().getName().equals(strings[3])) {
			// Save column layout to settings
			saveColumnLayout();
			return;
		}
		// clear currently selected row or column
		owner.getTable().clearSelection();
	}

	@Override
	public void mouseDragged(MouseEvent e) { }

	@Override
	public void mouseMoved(MouseEvent e) {
		// Only in inverted-click mode: shows the wait cursor over clickable column codes and
		// resets it elsewhere; lookup errors are swallowed so hovering keeps working.
		if (MainWindow.isInvertedClick(e)) {
			try {
				int columnCode = CodeEnum.lookupCode(convertColumnIndexToModel(columnAtPoint(e.getPoint())));
				if (BaseCode.isClickable(columnCode)) {
					MainWindow.showWaitCursor();
				} else {
					MainWindow.resetWait(true);
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Copies the currently selected values in the main table
     * to the system clipboard.
     */

	public void copySelection() {
		StringBuffer sbf = new StringBuffer();

		// Check to ensure we have selected only a contiguous block of
		// cells
		int numcols = getSelectedColumnCount();
		int numrows = getSelectedRowCount();
		int[] rowsselected = getSelectedRows();
		int[] colsselected = getSelectedColumns();
		// Only rectangular blocks pass: rows 3,4,5 give numrows 3 and 5-3 = 2 = numrows-1, while
		// rows 3 and 5 give 1, which differs from 5-3, so they are rejected.
		if (rowsselected.length == 0 || colsselected.length == 0 ||
			!((numrows-1 == rowsselected[rowsselected.length-1]-rowsselected[0] &&
			   numrows == rowsselected.length) &&
			  (numcols-1 == colsselected[colsselected.length-1]-colsselected[0] &&
			   numcols == colsselected.length))) {
			Log.report(20, strings[1]);
			return;
		}

		for (int row = 0; row < numrows; row++) {
			for (int column = 0; column < numcols; column++) {
				Object val = model.getValueAt(rowsselected[row], convertColumnIndexToModel(colsselected[column]));
				// append repeat value
				if (convertColumnIndexToModel(colsselected[column]) == 1) {
					// Model column 7 holds a repeat count; a count n adds n-1 copies of a fixed
					// string before the value, so 3 adds two and null or 1 adds none.
					Integer repeat = (Integer) model.getValueAt(rowsselected[row], 7);
					int repeatInt = 0;
					if (repeat != null) {
						repeatInt = repeat;
					}
					for (int r = 1; r < repeatInt; r++) {
						 sbf.append(strings[2]);//$NON-NLS-1$
					}
				}

				// dates are left out
				if (val == null) {
					sbf.append("");
				} else if (!(val instanceof Date)) {
					sbf.append(val);
				}
				// Dates leave an empty cell, but the tab is still written, so the columns stay
				// aligned.
				if (column < numcols-1) {
					sbf.append("\t");
				}
			}
			sbf.append("\n");
		}
		StringSelection stsel  = new StringSelection(sbf.toString());
        // The selection also serves as its own ClipboardOwner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, stsel);
	}
	
	public void refreshOwner() {
		owner.refresh();
	}

	@Override
	public void removeRow(int selectedRow) {
		model.removeRow(selectedRow);
	}

	@Override
	public void addRecord(Object o) {
		model.select(o);
	}

	@Override
	public int currentIndex() {
		return model.currentIndex();
	}

	@Override
	public DetailRecord getSelectedRecord() {
		return model.getSelectedRecord();
	}

	@Override
	public DetailRecord previousRecord() {
		DetailRecord detailRecord = model.previousRecord();
		// The table selection follows the model's current record; -1 means that record is not
		// among the rows, so the selection stays where it is.
		int index = model.indexOf(model.getCurrent());
		if (index > -1) {
			changeSelection(index, 1, false, false);
		}
		return detailRecord;
	}

	@Override
	public DetailRecord nextRecord() {
		DetailRecord detailRecord = model.nextRecord();
		int index = model.indexOf(model.getCurrent());
		if (index > -1) {
			changeSelection(index, 1, false, false);
		}
		return detailRecord;
	}

	@Override
	public boolean canNavigate() {
		return true;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		char keyChar = e.getKeyChar();
		// Plus and minus come from the key character, Enter from the key code.
		boolean pressedSign = (keyChar == '+' || keyChar == '-');
		if (MainWindow.isDoubleMode() && (key == KeyEvent.VK_ENTER || pressedSign)) {
			int row = getSelectedRow();
			int col = getSelectedColumn();
			int colOfClick = convertColumnIndexToModel(col);

			Object obj = model.getRowObject(row);
			if (pressedSign) {
				// A sign key acts only on a DetailRecord in model column 1: it selects the row,
				// and it runs the cell action only while GridTableModel.flag is set.
				if (colOfClick == 1 && obj instanceof DetailRecord) {
					selectRow(row);
					if (GridTableModel.flag) {
						handleCellAction(colOfClick, obj, row);
					}
				}
			} else {
				handleCellAction(colOfClick, obj, row);
			}
			// Consuming the event keeps the table's own key bindings, such as Enter moving down a
			// row, from acting on keys handled here.
			e.consume();
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	// the string constants are stored masked with a repeating five-value XOR pattern
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0: mask = 35; break;
				case 1: mask = 23; break;
				case 2: mask = 112; break;
				case 3: mask = 52; break;
				default: mask = 124; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
