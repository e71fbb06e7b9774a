/*
 * Supplies a Swing table with task records: it maps visible row positions to positions in a record
 * list and turns raw column values into display values. Records are loaded from a TaskSource into
 * `items`. A SelectionState then decides which records are visible and how they are coloured, and
 * refreshVisibleRows copies that into `visibleIndexes`, which getValueAt and the navigation
 * methods read. Most selection changes only set `dirty`, so the row index is rebuilt lazily on the
 * next getRowCount, getValueAt or getVisibleIndex call. `indexById` maps record ids to list
 * positions and is rebuilt after every load or insertion.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;

import com.brabeza.Alignment;
import com.brabeza.ColumnDef;
import com.brabeza.ColumnRegistry;
import com.brabeza.ColumnType;
import com.brabeza.DetailRecord;
import com.brabeza.Duration;
import com.brabeza.Priority;
import com.brabeza.RecurrenceType;
import com.brabeza.Status;
import com.brabeza.SubTaskList;
import com.brabeza.SubTaskRef;
import com.brabeza.TaskFilter;
import com.brabeza.TaskSource;

/**
 * A model which controls content of the item table.
 */
public class TaskTableModel extends AbstractTableModel implements TableColumnModelListener, TaskNavigator, FilterObserver {
	/**
	 * Shown for every boolean column in formatValue; each is localized once, when the class
	 * initializes.
	 */
	static final String TRUE_TEXT = Messages.localize(decodeString(decodeChars("")));
	static final String FALSE_TEXT = Messages.localize(decodeString(decodeChars("")));
	/**
	 * Null until the first successful load. selectAll, deselectAll and insertItems check for null;
	 * the other methods that use it need a completed load first.
	 */
	private SelectionState selectionState = null;

	/**
	 * Every loaded record, placeholders included, in display order; "list position" below means an
	 * index into this vector.
	 */
	private Vector<DetailRecord> items;

	/**
	 * Number of visible rows as of the last refresh; equals visibleIndexes.length after
	 * refreshVisibleRows.
	 */
	private int rowCount = 0;
	private boolean dirty = false;
	/**
	 * Parallel to `items`: entry i tells whether the record at list position i is shown.
	 */
	private boolean[] visibleFlags;
	private Color[] rowColors;
	/**
	 * Maps a view row to a list position; for example, flags {true, false, true} give {0, 2}.
	 */
	private int[] visibleIndexes;

	/**
	 * Record id to list position; any position shift in `items` requires rebuildIndex.
	 */
	private HashMap<Integer, Integer> indexById;
	private Vector<ColumnDef> columns = null;
	/**
	 * List position of the navigation cursor; -1 means no current record.
	 */
	private int currentIndex = -1;
	/**
	 * Largest column 8 value seen among non-placeholder records in the last load or insertion.
	 */
	private int maxLevel = 0;

	public TaskTableModel() {
		super();
		items = new Vector<DetailRecord>();
		indexById = new HashMap<>();
		// Columns must exist before any table asks for getColumnCount.
		buildColumns();
		EventBus.getInstance().register(this);
	}

	/**
	 * Creates 230 column definitions whose id equals their position. The default is width 60,
	 * right-aligned, and the switch overrides chosen ids; for example, column 1 becomes width 280,
	 * left-aligned.
	 */
	public void buildColumns() {
		columns = new Vector<ColumnDef>(230);
		ColumnDef columnDef;
		for (int i = 0; i < 230; i++) {
			int columnWidth = 60;
			Alignment alignment = Alignment.RIGHT;
			switch (i) {

				case 0:
				{
					columnWidth = 25;
					break;
				}

				case 1:
				{
					columnWidth = 280;
					alignment = Alignment.LEFT;
					break;
				}

				case 6:
				{
					columnWidth = 210;
					alignment = Alignment.LEFT;
					break;
				}

				case 150:
				case 151:
				case 152:
				case 153:
				case 154:
				case 155:
				case 156:
				case 157:
				case 158:
				case 159:
				case 160:
				case 161:
				case 162:
				case 163:
				case 164:
				case 165:
				case 166:
				case 167:
				case 168:
				case 169:
				case 170:
				case 171:
				case 172:
				case 173:
				case 174:
				case 175:
				case 176:
				case 177:
				case 178:
				case 179:
				case 184:
				{
					columnWidth = 150;
					alignment = Alignment.LEFT;
					break;
				}
			}

			// Scaling runs after the switch, so overridden widths are scaled as well as the
			// defaults.
			if (UiHelper.getSessionType() == 1) {
				columnWidth = (int) UiHelper.scale(columnWidth);
			}

			columnDef = new ColumnDef(i, alignment, columnWidth);
			columns.add(columnDef);
		}
	}

	/**
	 * Pulls visibility and colours from selectionState, collects the positions whose flag is set
	 * into a scratch array sized for all records, then copies only the filled prefix so
	 * visibleIndexes.length is exactly the visible row count.
	 */
	public void refreshVisibleRows() {
		visibleFlags = selectionState.getVisibleFlags();
		rowColors = selectionState.getRowColors();

		// build row index
		int rowCount = 0;
		// This local rowCount shadows the field until it is written back below.
		int[] rowIndexes = new int[visibleFlags.length];
		for (int i = 0; i < visibleFlags.length; i++) {
			if (visibleFlags[i])
				rowIndexes[rowCount++] = i;
		}

		this.rowCount = rowCount;
		visibleIndexes = new int[this.rowCount];
		System.arraycopy(rowIndexes, 0, visibleIndexes, 0, this.rowCount);

		this.dirty = false;
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	/**
	 * Returns the cached count and rebuilds only after a selection change has set `dirty`.
	 */
	@Override
	public int getRowCount() {
		// lazy initialization
		if (dirty) {
			refreshVisibleRows();
		}
		return rowCount;
	}

	@Override
	public String getColumnName(final int column) {
		return getColumn(column).getName();
	}

	public ColumnDef getColumn(final int index) {
		return columns.elementAt(index);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int colIndex) {
		// not editable in the table
		return false;
	}

	/**
	 * Maps the view row to a list position through visibleIndexes, and the column position to its
	 * ColumnDef id. An out-of-range request yields an empty string; any exception is printed and
	 * null is returned.
	 */
	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		Object value = null;
		try {
			// Apply lazy initialization also in the by-index call
			if (dirty) {
				refreshVisibleRows();
			}

			if (rowIndex < 0 || rowIndex >= visibleIndexes.length || columnIndex < 0 || columnIndex >= columns.size()) {
				return ""; //$NON-NLS-1$
			}
			int row = visibleIndexes[rowIndex];
			int columnId = getColumn(columnIndex).getId();
			value = getCellValue(row, columnId);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}

	/**
	 * `row` is a list position, not a view row. Placeholder records show only columns 0 and 181;
	 * every other column returns null for them.
	 */
	public Object getCellValue(int row, int columnId) {
		if (row < 0 || row >= items.size()) {
			return ""; //$NON-NLS-1$
		}
		DetailRecord item;
		if (items.elementAt(row).isPlaceholder()) {
			if (columnId == 0 || columnId == 181) {
				item = items.elementAt(row);
				return formatValue(columnId, item);
			}
			return null;
		}
		item = items.elementAt(row);
		return formatValue(columnId, item);
	}

	/**
	 * Converts value from raw domain value to displayable object.
	 */
	private Object formatValue(int columnId, DetailRecord item) {
		// Ids at or above 230 lie outside what buildColumns creates; they are logged and shown as
		// empty.
		if (columnId >= 230) {
			Log.error(Messages.localize(decodedStrings[11]));
			return ""; //$NON-NLS-1$
		}
		// custom types
		if (ColumnRegistry.getColumnInfo(columnId).getType() == ColumnType.DURATION) {
			// A non-empty precomputed text on the record takes precedence over formatting the raw
			// value.
			String s = item.getDurationText();
			if (s != null && !s.isEmpty()) {
				return s;
			}
			return new TimeSpan((Duration) item.getValue(columnId));
		}
		switch (columnId) {

			case 7:
			case 11:
			case 60:
			case 61:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 139:
			case 189:
			case 191:
			{
				// The raw value must be a non-null Boolean for these ids.
				return ((Boolean) item.getValue(columnId)).booleanValue() ? TRUE_TEXT : FALSE_TEXT;
			}

			case 2:
			{
				// Same precedence as durations: non-empty completed text first, otherwise the raw
				// value.
				String s = item.getCompletedText();
				if (s != null && !s.isEmpty()) {
					return s;
				}
				return item.getValue(columnId);
			}

			case 180:

			{
				// Completed and WaitingOnOthers have their own texts; every other status shares
				// the default text.
				Status status = (Status) item.getValue(columnId);
				switch (status) {
					case Completed:
						return Messages.localize(decodedStrings[12]);
					case WaitingOnOthers:
						return Messages.localize(decodedStrings[4]);
					default:
						return Messages.localize(decodedStrings[14]);
				}
			}

			case 3:
			{
				// Non-empty started text wins over the raw value.
				String s = item.getStartedText();
				if (s != null && !s.isEmpty()) {
					return s;
				}
				return item.getValue(columnId);
			}

			case 25:
			{
				// A missing priority shows as empty; each listed constant maps to its own
				// localized text.
				Priority priority = (Priority) item.getValue(columnId);
				if (null == priority) {
					return ""; //$NON-NLS-1$
				}

				switch (priority) {
					case Low: {
						return Messages.localize(decodedStrings[17]);
					}
					case Normal: {
						return Messages.localize(decodedStrings[15]);
					}
					case High: {
						return Messages.localize(decodedStrings[6]);
					}
					case Normal2Low: {
						return Messages.localize(decodedStrings[18]);
					}
					case Normal2High: {
						return Messages.localize(decodedStrings[5]);
					}
					case High2Normal: {
						return Messages.localize(decodedStrings[9]);
					}
					case High2Low: {
						return Messages.localize(decodedStrings[8]);
					}
					case Low2Normal: {
						return Messages.localize(decodedStrings[16]);
					}
					default: {
						return ""; //$NON-NLS-1$
					}
				}
			}

			case 9:
			{
				// Joins the column 0 value of each referenced sub-record; the final setLength
				// trims one trailing character.
				SubTaskList subItems = (SubTaskList) item.getValue(9);
				StringBuilder builder = new StringBuilder();
				if (null != subItems) {
					for (Object subRef : subItems.getItems()) {
						DetailRecord detailRecord = ((SubTaskRef) subRef).getRecord();
						builder.append(detailRecord.getValue(0));
						builder.append(""); //$NON-NLS-1$
					}
				}
				if (builder.length() > 1) {
					builder.setLength(builder.length() - 1);
				}
				return builder.toString();
			}

			case 182:
			{
				// Falls back to the raw column 10 value when this column holds null.
				String listName = (String) item.getValue(columnId);
				if (null == listName) {
					listName = (String) item.getValue(10);
				}
				return listName;
			}

			case 1:
			case 6:
			{
				String text = (String) item.getValue(columnId);
				if (text == null || text == "") {
					text = ""; //$NON-NLS-1$
				}
				return text;
			}

			case 226:
			{
				// None gets one text and every other recurrence type shares a second one.
				RecurrenceType type = (RecurrenceType) item.getValue(columnId);
				switch (type) {
					case None:
						return Messages.localize(decodedStrings[7]);
					default:
						return Messages.localize(decodedStrings[10]);
				}
			}

			// do not show content of these columns in the interface
			case 190:
			{
				return null;
			}

			case 185:
			{
				// A value equal to the marker string is hidden, and a leading occurrence of that
				// marker is removed before the value is shown.
				String messageClass = (String) item.getValue(columnId);
				if (null != messageClass && messageClass.length() > 0) {
					if (messageClass.equals(decodedStrings[13])) {
						return null;
					}
					StringBuffer s = new StringBuffer(messageClass);
					int pos = s.indexOf(decodedStrings[13]);
					if (pos == 0) {
						s.delete(pos, decodedStrings[13].length());
					}
					if (messageClass.endsWith("")) {
						s.deleteCharAt(s.length() - 1);
					}
					messageClass = s.toString();
				}
				return messageClass;
			}

			case 186:
			{
				// Falls back to the raw, unformatted column 185 value when this one is null, empty
				// or the marker; null if the fallback fails the same test.
				String categoryName = (String) item.getValue(columnId);
				if (null == categoryName || categoryName.length() < 1 || categoryName.equals(decodedStrings[13])) {
					categoryName = (String) getItemValue(item, 185);
					if (null == categoryName || categoryName.length() < 1 || categoryName.equals(decodedStrings[13])) {
						return null;
					}
				}
				// use categoryName as is - it is ok
				return categoryName;
			}

			// prepare string of names only
			case 188:
			{
				// Parent ids are resolved in the current document; ids with no record are skipped.
				// The names are joined and one trailing character is trimmed.
				LinkedList<Integer> parentIdList = item.getParentIds();
				if (null == parentIdList || parentIdList.size() == 0) {
					return ""; //$NON-NLS-1$
				} else {
					StringBuilder builder = new StringBuilder();
					Iterator<Integer> iterator = parentIdList.iterator();
					while (iterator.hasNext()) {
						Integer parentId = iterator.next();
						DetailRecord parentItem = MainWindow.getCurrentDocument().getItemById(parentId);
						if (parentItem != null) {
							Object parentName = parentItem.getValue(0);
							builder.append(parentName);
							builder.append(""); //$NON-NLS-1$
						}
					}
					if (builder.length() > 1) {
						builder.setLength(builder.length() - 1);
					}
					return builder.toString();
				}
			}

			default:
			{
				// Every other column shows its raw value unchanged.
				return item.getValue(columnId);
			}
		}
	}

	/**
	 * `row` is a list position. Returns true only when the formatted value is a String that
	 * Messages.isAffirmative accepts; a non-string value is logged and gives false.
	 */
	public boolean hasCellText(int row, int columnId) {
		Object value = null;
		String s = null;
		try {
			value = getCellValue(row, columnId);
			if (value != null) {
				s = (String) value;
			}
		} catch (ClassCastException e) {
			Log.error(decodedStrings[20] + value);
		}
		return (null != s && Messages.isAffirmative(s));
	}

	/**
	 * Loads items out of the data source.
	 */
	public void loadItems(final TaskSource source) throws OutOfMemoryError, Exception {
		// Full reload with no listener notified.
		loadItemsAndNotify(source, false, null /* don't notify */);
	}

	/**
	 * Loads items out of the data source.
	 * @param host
	 *            notified of the maximum span unless this is a partial reload; may be null.
	 */
	public void loadItemsAndNotify(final TaskSource source, final boolean isPartialReload, final FilterHost host)
			throws OutOfMemoryError, Exception {
		// maxLevel is reset before anything else, so an empty source leaves the old records but a
		// maxLevel of 0, and no notification is sent.
		maxLevel = 0;
		try {
			LinkedList<DetailRecord> tempItems = source.getAllItems();
			// an empty result leaves the current contents untouched
			if (0 == tempItems.size()) {
				return;
			}
			items = new Vector<DetailRecord>(tempItems.size());
			currentIndex = -1;

			int lastId = 0;

			for (DetailRecord item : tempItems) {
				// Column 0 must hold an Integer id; records whose id is 0 are dropped and never
				// reach the selection state.
				int itemId = (Integer) item.getValue(0);
				if (itemId == 0) {
					// not a valid item
					continue;
				}
				items.add(item);
			}
			// A fresh selection state. Non-placeholders are added with their has-children flag,
			// placeholders are only registered, and every record starts visible and uncoloured
			// with an identity row mapping.
			selectionState = new SelectionState();
			visibleFlags = new boolean[items.size()];
			visibleIndexes = new int[items.size()];
			rowColors = new Color[items.size()];

			rowCount = 0;
			for (DetailRecord item : items) {
				if (!item.isPlaceholder()) {
					selectionState.addItem(item, item.hasChildren());
					lastId = Math.max(lastId, (Integer) item.getValue(0));
					// Column 8 is read as an Integer for every non-placeholder record to find the
					// deepest level.
					maxLevel = Math.max(maxLevel, (Integer) item.getValue(8));
				}
				else {
					selectionState.registerItem(item);
				}
				visibleFlags[rowCount] = true;
				visibleIndexes[rowCount] = rowCount;
				rowColors[rowCount] = null;
				rowCount++;
			}
			dirty = false;
			// Must run after `items` is final so ids map to their new positions.
			rebuildIndex(); // build Integer->int lookup table
		} catch (Exception e) {
			Log.error(decodedStrings[2] + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		// Only full reloads with a host report the new maximum level.
		if (!isPartialReload && host != null) {
			host.onMaxLevelChanged(maxLevel);
		}
	}

	/**
	 * Positions are assigned in list order; if two records share an id, the later position wins.
	 */
	private void rebuildIndex() {
		int i = 0;
		indexById.clear();
		for (DetailRecord item : items) {
			indexById.put(item.getId(), i++);
		}
	}

	/**
	 * The visible rows are recomputed on the next read rather than here.
	 */
	public void setSelected(Integer itemId, boolean flag, boolean isExclude) {
		selectionState.setSelected(itemId, flag, isExclude);
		markDirty();
	}

	public void setRowColor(Integer itemId, Color color) {
		selectionState.setColor(itemId, color);
		markDirty();
	}

	/**
	 * Takes an id, converts it to a list position and reads the list-parallel flags; an unknown id
	 * gives false.
	 */
	public boolean isRowVisible(Integer itemId) {
		int index = indexOfId(itemId);
		return index > -1 && index < visibleFlags.length && visibleFlags[index];
	}

	/**
	 * Linear scan returning the first non-placeholder with an equal name; `name` must not be null.
	 */
	public DetailRecord findItem(final String name) {
		for (DetailRecord item : items) {
			if (item.isPlaceholder()) {
				continue;
			}
			if (name.equals(item.getName())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Returns -1 for an id absent from the last rebuilt index.
	 */
	public int indexOfId(final Integer entryId) {
		Integer index = indexById.get(entryId);
		return null == index ? -1 : index;
	}

	/**
	 * A negative row is treated as 0, and a row past the cached array forces a refresh. If it is
	 * still out of range, 0 is returned, which is the first record's list position.
	 */
	public int getVisibleIndex(int rowIndex) {
		if (rowIndex < 0)
			rowIndex = 0;
		if (rowIndex >= visibleIndexes.length) {
			dirty = true;
		}
		// lazy initialization of the index
		if (dirty) {
			refreshVisibleRows();
		}
		try {
			return visibleIndexes[rowIndex];
		} catch (Exception ex) {
			return 0;
		}
	}

	/**
	 * Any out-of-range index gives null, meaning no colour.
	 */
	public Color getRowColor(int row) {
		try {
			return rowColors[row];
		}
		catch (Exception ex) {
			return null;
		}
	}

	/**
	 * A bad index is logged with the list size and yields null instead of throwing.
	 */
	public DetailRecord getItem(final int index) {
		try {
			return items.elementAt(index);
		} catch (IndexOutOfBoundsException ex) {
			Log.error(decodedStrings[0] + index + decodedStrings[1] + items.size());
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Goes through getVisibleIndex, so an out-of-range row falls back to list position 0.
	 */
	public DetailRecord getVisibleItem(final int rowIndex) {
		int itemIndex = getVisibleIndex(rowIndex);
		if (items.size() > itemIndex) {
			return items.elementAt(itemIndex);
		} else {
			return null;
		}
	}

	private void markDirty() {
		dirty = true;
	}

	public void selectAll() {
		if (selectionState != null) {
			selectionState.selectAll();
			markDirty();
		}
	}

	public void deselectAll() {
		if (selectionState != null) {
			selectionState.deselectAll();
			markDirty();
		}
	}

	/**
	 * Marks the model dirty even when no id is given.
	 */
	public void toggleItem(Integer entryId) {
		if (entryId != null) {
			selectionState.toggle(entryId);
		}
		markDirty();
	}

	/**
	 * Unlike the other selection setters, this one refreshes the visible rows at once.
	 */
	public void setItemSelected(Integer entryId, boolean value) {
		if (entryId != null) {
			selectionState.setItemSelected(entryId, value);
		}
		// lazy initialization
		markDirty();
		refreshVisibleRows();
	}

	/**
	 * `rowIndex` is a list position, as getItem expects. An unknown position, including -1 from
	 * indexOfId, logs and reports disabled.
	 */
	public boolean isRowEnabled(final int rowIndex) {
		DetailRecord item = getItem(rowIndex);
		if (item == null) {
			return false;
		}
		return !selectionState.isDisabled(item.getId());
	}

	public boolean isItemEnabled(final DetailRecord item) {
		return isRowEnabled(indexOfId(item.getId()));
	}

	/**
	 * Expects a valid list position; getItem returns null otherwise.
	 */
	public boolean isRowMarked(final int rowIndex) {
		DetailRecord item = getItem(rowIndex);
		return selectionState.isMarked(item.getId());
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * The model ignores every column-model event.
	 */
	@Override
	public void columnAdded(TableColumnModelEvent e) {
	}

	@Override
	public void columnRemoved(TableColumnModelEvent e) {
	}

	@Override
	public void columnMoved(TableColumnModelEvent e) {
	}

	@Override
	public void columnMarginChanged(ChangeEvent e) {
	}

	@Override
	public void columnSelectionChanged(ListSelectionEvent e) {
	}

	/**
	 * elementAt throws for a bad position, so the null branch only covers stored null entries.
	 */
	public SubTaskList getSubItems(final int rowIndex) {
		DetailRecord item = items.elementAt(rowIndex);
		if (null != item) {
			return (SubTaskList) item.getValue(9);
		}
		return null;
	}

	/**
	 * @see TaskNavigator#setCurrentItem(Object)
	 */
	@Override
	public void setCurrentItem(Object item) {
		if (item instanceof DetailRecord) {
			DetailRecord modelItem = (DetailRecord) item;
			int index = items.indexOf(modelItem);
			if (index > -1) {
				currentIndex = index;
			} else {
				Log.warning(decodedStrings[19]);
			}
		}
	}

	/**
	 * @see TaskNavigator#setCurrentIndex(int)
	 */
	@Override
	public void setCurrentIndex(int index) {
		// Negative values are ignored, so the cursor can only be cleared by a reload.
		if (index > -1) {
			currentIndex = index;
		}
	}

	/**
	 * @see TaskNavigator#getCurrentIndex()
	 */
	@Override
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * @see TaskNavigator#getCurrentItem()
	 */
	@Override
	public DetailRecord getCurrentItem() {
		if (currentIndex > -1) {
			return items.elementAt(currentIndex);
		}
		return null;
	}

	/**
	 * @see TaskNavigator#nextItem()
	 */
	@Override
	public DetailRecord nextItem() {
		// Steps to the next visible row and stays on the last one at the end; for visibleIndexes
		// {0, 2, 5} and cursor 2, the cursor moves to 5. If the cursor is not visible, for example
		// -1, it steps to the next list position regardless of visibility.
		int visibleIndex = findVisibleRow(currentIndex);
		if (visibleIndex != -1) {
			if (++visibleIndex < visibleIndexes.length) {
				setCurrentIndex(getVisibleIndex(visibleIndex));
			} else {
				// reached the end, stay on the last element
				visibleIndex--;
			}
			int index = visibleIndexes[visibleIndex];
			return items.elementAt(index);
		}
		setCurrentIndex(++currentIndex);
		return items.elementAt(currentIndex);
	}

	/**
	 * @see TaskNavigator#previousItem()
	 */
	@Override
	public DetailRecord previousItem() {
		// Mirror of nextItem: moves to the previous visible row and stays on the first one at the
		// start; a hidden cursor steps back one list position.
		int visibleIndex = findVisibleRow(currentIndex);
		if (visibleIndex != -1) {
			if (--visibleIndex > -1) {
				setCurrentIndex(getVisibleIndex(visibleIndex));
			} else {
				// reached the start, stay on the first element
				visibleIndex++;
			}
			int index = visibleIndexes[visibleIndex];
			return items.elementAt(index);
		}
		setCurrentIndex(--currentIndex);
		return items.elementAt(currentIndex);
	}

	@Override
	public boolean isNavigable() {
		return true;
	}

	/**
	 * Linear scan converting a list position to its view row, or -1 when it is hidden.
	 */
	public int findVisibleRow(int entryIndex) {
		// search through the list of visible rows
		for (int i = 0; i < visibleIndexes.length; i++) {
			if (entryIndex == visibleIndexes[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Same search as findVisibleRow(currentIndex).
	 */
	public int getCurrentVisibleRow() {
		for (int i = 0; i < visibleIndexes.length; i++) {
			if (currentIndex == visibleIndexes[i]) {
				return i;
			}
		}
		return -1;
	}

	public Object getItemValue(DetailRecord item, int columnIndex) {
		return item.getValue(columnIndex);
	}

	/**
	 * `index` is a list position; a record counts as expandable when it reports children or holds
	 * a child list.
	 */
	public boolean isExpandable(int index) {
		DetailRecord item = getItem(index);
		if (item != null) {
			return item.hasChildren() || item.getChildren() != null;
		}
		return false;
	}

	/** Whether the item's sub-items are shown: the next row shown is one level below it. */
	public boolean isExpanded(int index) {
		int row = findVisibleRow(index);
		if (row < 0 || row + 1 >= visibleIndexes.length) {
			return false;
		}
		return (Integer) items.elementAt(visibleIndexes[row + 1]).getValue(8) > (Integer) items.elementAt(index).getValue(8);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		Object cloned = super.clone();
		TaskTableModel taskModel = null;
		if (cloned instanceof TaskTableModel) {
			taskModel = (TaskTableModel) cloned;
		}
		return taskModel;
	}

	@Override
	public void onAttach() {
		// do nothing
	}

	@Override
	public void onDetach() {
		// do nothing
	}

	// registers the item and, recursively, its children
	private void accumulateItem(DetailRecord item) {
		selectionState.registerItem(item);
		if (item.isPlaceholder()) {
			return;
		}
		maxLevel = Math.max(maxLevel, (Integer) item.getValue(8));
		if (item.getChildren() != null) {
			for (Iterator<DetailRecord> it = item.getChildren().iterator(); it.hasNext();) {
				DetailRecord child = it.next();
				accumulateItem(child);
			}
		}
	}

	/**
	 * Inserts the given child items right after their parent, unless they are already present.
	 */
	@Override
	public void insertItems(DetailRecord parentItem, List<DetailRecord> items) {
		maxLevel = 0;
		if (selectionState != null) {
			accumulateItem(parentItem);
			if (items != null && items.size() > 0) {
				DetailRecord headRecord = items.get(0);
				// Only the first record is checked for presence. The batch goes right after the
				// parent, or at position 0 when the parent is absent, because indexOf then yields
				// -1.
				if (headRecord != null && ! this.items.contains(headRecord)) {
					this.items.addAll(this.items.indexOf(parentItem) + 1, items);
				}
			}
			// The insertion shifts later positions, so the id index is rebuilt and the rows are
			// refreshed at once.
			rebuildIndex();
			refreshVisibleRows();
		}
	}

	@Override
	public void onDataChanged(final List<TaskFilter> filters) {
		// do nothing
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	/**
	 * Requires a loaded selection state.
	 */
	public String describeSelection() {
		return selectionState.toString();
	}

	public SelectionState getSelectionState() {
		return selectionState;
	}

	public String toDebugString() {
		StringBuilder sb = new StringBuilder();
		sb.append(decodedStrings[3]);
		sb.append(describeSelection());
		return sb.toString();
	}

	/**
	 * Fixed texts looked up by index throughout the class; filled once in the static block below.
	 */
	private static final String[] decodedStrings;
	static {
		String[] s = new String[21];
		s[0] = decodeString(decodeChars(""));
		s[1] = decodeString(decodeChars(""));
		s[2] = decodeString(decodeChars(""));
		s[3] = decodeString(decodeChars(""));
		s[4] = decodeString(decodeChars(""));
		s[5] = decodeString(decodeChars(""));
		s[6] = decodeString(decodeChars(""));
		s[7] = decodeString(decodeChars(""));
		s[8] = decodeString(decodeChars(""));
		s[9] = decodeString(decodeChars(""));
		s[10] = decodeString(decodeChars(""));
		s[11] = decodeString(decodeChars(""));
		s[12] = decodeString(decodeChars(""));
		s[13] = decodeString(decodeChars(""));
		s[14] = decodeString(decodeChars(""));
		s[15] = decodeString(decodeChars(""));
		s[16] = decodeString(decodeChars(""));
		s[17] = decodeString(decodeChars(""));
		s[18] = decodeString(decodeChars(""));
		s[19] = decodeString(decodeChars(""));
		s[20] = decodeString(decodeChars(""));
		decodedStrings = s;
	}

	/**
	 * Returns the array unchanged unless it has exactly one character, which is XORed with 8; the
	 * loop body runs once.
	 */
	private static char[] decodeChars(String c) {
		char[] cc = c.toCharArray();
		int length;
		do {
			length = cc.length;
			if (length != 1) {
				return cc;
			}
		} while (length == 0);
		// a single character gets an extra mask
		cc[0] ^= 8;
		return cc;
	}

	/**
	 * XORs each character in place with one of five keys chosen by its position modulo 5, changing
	 * the caller's array, and returns the interned result.
	 */
	private static String decodeString(char[] c) {
		int length = c.length;
		if (length == 0) return "";
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0:
				key = 123;
				break;
			case 1:
				key = 71;
				break;
			case 2:
				key = 108;
				break;
			case 3:
				key = 1;
				break;
			default:
				key = 8;
				break;
			}
			c[i] = (char) (c[i] ^ key);
			i++;
		} while (i < length);
		return new String(c).intern();
	}
}
