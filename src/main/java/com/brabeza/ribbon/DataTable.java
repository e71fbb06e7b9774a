package com.brabeza.ribbon;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import com.brabeza.ColumnDef;
import com.brabeza.DetailRecord;
import com.brabeza.TaskSource;

/**
 * Data table backed by a TaskTableModel
 * 
 */
@SuppressWarnings("serial")
public class DataTable extends JTable {
	/** data table model associated with the table */
	private TaskTableModel model = null;
	private CellRenderer renderer = null;
	/** index of the key column */
	private int keyColumnIndex = 0;
	/** id of the key column */
	private String keyColumnId = "";

	private static final String[] strings;

	// decode the string table
	static {
		String[] encoded = { "", "" };
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 40;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 1;
					break;
				default:
					key = 69;
					break;
				}
				chars[i] ^= key;
			}
			strings[n] = new String(chars).intern();
		}
	}

	/** initialize the table without a key column */
	public DataTable() {
		initialize(0);
	}

	/** initialize the table and use specified key column index */
	public DataTable(int keyColumnIndex) {
		initialize(keyColumnIndex);
	}

	/** initialize table - create all required object instances */
	private void initialize(int keyColumn) {
		model = new TaskTableModel();
		setAutoCreateColumnsFromModel(false);
		setModel(model);
		setRowHeight(19);
		setGridColor(UiHelper.defaultBackground);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		renderer = new CellRenderer(model);
		getTableHeader().setReorderingAllowed(false);
		keyColumnIndex = keyColumn;
	}

	/** return a reference to the data table model */
	public TaskTableModel getTaskModel() {
		return model;
	}

	/** create a new table column */
	public void addColumnDef(ColumnDef column) {
		if (!UiHelper.isIdAllowed(column.getId()))
			return;
		CellRenderer c = renderer;
		TableColumn tc = new TableColumn(column.getId(), column.getWidth());
		tc.setCellRenderer(c);
		switch (AlignmentMap.indexes[column.getAlignment().ordinal()]) {
		case 1:
			c.setHorizontalAlignment(SwingConstants.LEFT);
			break;
		case 2:
			c.setHorizontalAlignment(SwingConstants.CENTER);
			break;
		default:
			c.setHorizontalAlignment(SwingConstants.RIGHT);
			break;
		}
		// column 190 replaces the default header renderer of the whole table
		if (190 == column.getId()) {
			getTableHeader().setDefaultRenderer(new HeaderRenderer(this));
		} else if (keyColumnIndex > 0) {
			tc.setHeaderRenderer(MainWindow.instance.createRenderer(keyColumnIndex));
		} else {
			tc.setHeaderRenderer(MainWindow.instance.getDefaultRenderer());
		}
		String id = column.getName();
		tc.setIdentifier(id);
		if (column.getId() == 1) {
			// remember the identifier of column 1
			keyColumnId = id;
		}
		tc.setHeaderValue(id);
		addColumn(tc);
	}

	/** create the table's tooltip */
	@Override
    public JToolTip createToolTip() {
		ColumnToolTip t = new ColumnToolTip();
		t.setMinChars(60); // min chars
		ToolTipManager.sharedInstance().setDismissDelay(60 * 1000); // delay in msec
		ToolTipManager.sharedInstance().registerComponent(this);
		return t;
	}

	public void refresh(boolean initialize, FilterToolBar buffer) {
		refreshRows(initialize, buffer, false);
	}

	/** refresh the table with data that meets specified criteria */
	public void refreshRows(boolean initialize, FilterToolBar buffer, boolean useKeyWords) {
		MainWindow.beginWait();
		buffer.setEnabled(false);
		TaskSource mapProxy = MainWindow.getCurrentDocument();
		boolean isByGrouping = buffer.isActive();
		boolean isByColoring = buffer.isCustomized();
		filtering: try {
			if (initialize) {
				// select all rows
				model.selectAll();
			}
			TabFilter filter = buffer.getFilter();
			boolean typedFilterMode = Settings.getInstance().isTypedFilterMode();
			// case when rows were specified explicitly
			if (filter.hasPositions() && typedFilterMode) {
				for (int i = 0; i < model.getItemCount(); i++) {
					DetailRecord item = model.getItem(i);
					int itemId = item.getId();
					// check if it is in the list
					boolean condition = filter.getPositions().contains(itemId);
					model.setSelected(item.getId(), condition, true);
					model.setRowColor(item.getId(), null);
				}
				//no need to process it further
				break filtering;
			}
			//if filter was not specified by row highlighting, try other methods
			if ((useKeyWords || typedFilterMode) && filter.hasNoItems()) {
				String key = filter.getLabel();
				// select the rows that match the key
				if (null != key && key.length() > 0 && mapProxy.isValidKey(key)) {
					for (int i = 0; i < model.getItemCount(); i++) {
						DetailRecord proxy = model.getItem(i);
						model.setSelected(proxy.getId(), MainWindow.getCurrentDocument().matchesLabel(proxy, key), true);
						model.setRowColor(proxy.getId(), null);
					}
				}
				break filtering;
			}
			@SuppressWarnings("unchecked")
			ArrayList<String> filterValues = buffer.getFilterValues();
			boolean isByText = buffer.isAllKnown();
			for (int i = 0; i < model.getItemCount(); i++) {
				// skip enabled rows
				if (model.isRowEnabled(i))
					continue;
				DetailRecord proxy = model.getItem(i);
				boolean byText = true;
				if (!proxy.isGroup()) {
					for (String filterValue: filterValues) {
						boolean isValid = mapProxy.isValidKey(filterValue);
						if (isValid) {
							if (isByGrouping) {
								byText = mapProxy.containsText(proxy, filterValue);
							} else if (isByColoring) {
								byText = mapProxy.containsText(proxy, filterValue);
							} else {
								byText = mapProxy.containsText(proxy, filterValue);
							}
						}
						if (!byText)
							break;
					}
				}
				byText = proxy.isGroup() ? isByText : byText;
				if (isByText || !isByGrouping) {
					model.setSelected(proxy.getId(), byText, isByColoring);
					model.setRowColor(proxy.getId(), null);
				} else {
					// keep the row selected
					model.setSelected(proxy.getId(), true, true);
					// highlight matching rows
					if (byText)
						model.setRowColor(proxy.getId(), Color.YELLOW);
					else
						model.setRowColor(proxy.getId(), null);
				}
			}
		} catch (IllegalArgumentException ia) {
			showError(strings[0], ia, buffer);
			return;
		} catch (Exception ex) {
			showError(strings[1], ex, buffer);
			return;
		}
		buffer.setEnabled(true);
		MainWindow.endWait();
	}

	private void showError(String msg, Exception ex, FilterToolBar buffer) {
		buffer.setEnabled(true);
		MainWindow.resetWait(true);
		ex.printStackTrace();
		Log.error(msg + ex.getMessage());
	}

	/** Remove all existing columns */
	public void removeAllColumns() {
		TableColumnModel model = getColumnModel();
		int i = model.getColumnCount();
		while (i > 0) {
			removeColumn(model.getColumn(0));
			i = model.getColumnCount();
		}
	}

	/** Use the shared renderer for all cells */
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}

	/** Scale row height according to zoom level */
	@Override
	public int getRowHeight() {
		return super.getRowHeight() * MainWindow.getZoomLevel();
	}

	/** Get id of column 1 (if there is such column) */
	public String getKeyColumnId() {
		return keyColumnId;
	}
}
