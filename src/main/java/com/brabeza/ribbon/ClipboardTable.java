/*
 * Provides a spreadsheet-like table whose columns are rebuilt on demand from a ColumnTableModel
 * wrapped around the panel's source model, and which copies a rectangular cell selection to the
 * system clipboard as tab-separated text. The constructor runs initTable, which creates the model,
 * the shared renderer and the mouse hook; only after that can rebuildColumns and copySelection
 * run. The columns vector records every TableColumn that rebuildColumns adds, so that the next
 * rebuild can remove them again. Releasing the mouse on this table clears the selection in the
 * panel's main table.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class ClipboardTable extends JTable implements MouseListener {

    /**
     * Created in initTable from sourceModel; it supplies the column infos for rebuilds and the
     * cell values for copying.
     */
    ColumnTableModel model = null;
    DataModel sourceModel = null;
    /**
     * Holds exactly the columns this class added, because JTable's automatic column creation is
     * switched off.
     */
    Vector<TableColumn> columns = null;
    ScrollSource panel = null;

    ColumnCellRenderer cellRenderer = null;

    public ClipboardTable(ScrollSource panel) {
        this.panel = panel;
        // Must be read before initTable, since the ColumnTableModel is built from it.
        this.sourceModel = this.panel.getSourceModel();
        this.columns = new Vector<TableColumn>();
        initTable();
    }

    public void initTable() {
        this.model = new ColumnTableModel(this.sourceModel);
        // With this off, setModel creates no columns; columns appear only through rebuildColumns.
        this.setAutoCreateColumnsFromModel(false);
        this.setModel(model);
        this.setRowHeight(19);
        this.setGridColor(UiHelper.defaultBackground);
        setBorder(BorderFactory.createLineBorder(Color.GRAY, 1));
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
        setColumnSelectionAllowed(true);
        setRowSelectionAllowed(true);
        // One renderer instance is shared by every column created later.
        cellRenderer = new ColumnCellRenderer(model);

        addMouseListener(this);
    }

    public void rebuildColumns(int targetColumnIndex) {
        // Must run first, because it changes what getColumnCount and getColumnInfo report below.
        model.setView(targetColumnIndex);

        clearColumns:
        {
            for (int i = 0; i < columns.size(); i++) {
                TableColumn column = columns.elementAt(i);
                // Looks the column up by identifier; JTable.getColumn throws
                // IllegalArgumentException if no column has that identifier.
                removeColumn(getColumn(column.getIdentifier()));
                // When DataModel.flag is set, the block is left early and removeAllElements is
                // skipped.
                if (DataModel.flag) {
                    break clearColumns;
                }
            }
            columns.removeAllElements();
        }

        for (int i = 0; i < model.getColumnCount(); i++) {
            ColumnInfo col = model.getColumnInfo(i);
            // The model index from ColumnInfo maps this view column to its model column; the width
            // is 40 and the editor is null.
            TableColumn newColumn = new TableColumn(col.modelIndex, 40, cellRenderer, null);
            // The identifier is what the next rebuild uses to find and remove this column.
            newColumn.setIdentifier(col.identifier);
            columns.add(newColumn);
            addColumn(newColumn);
            if (DataModel.flag) {
                return;
            }
        }
        this.revalidate();
        this.repaint();
    }

    public void copySelection() {
        StringBuffer sbf = new StringBuffer();
        int numCols = getSelectedColumnCount();
        int numRows = getSelectedRowCount();
        int[] rowsSelected = getSelectedRows();
        int[] colsSelected = getSelectedColumns();
        // Accepts only a contiguous block: rows 2,3,4 give count 3 and 4-2 = 2 = 3-1, which
        // passes; rows 2,4 give 4-2 = 2 ≠ 1, which is rejected.
        if (rowsSelected.length == 0 || colsSelected.length == 0
                || numRows - 1 != rowsSelected[rowsSelected.length - 1] - rowsSelected[0]
                || numRows != rowsSelected.length
                || numCols - 1 != colsSelected[colsSelected.length - 1] - colsSelected[0]
                || numCols != colsSelected.length) {
            // Logs at level 20 and returns with the clipboard untouched.
            Log.write(20, selectionErrorMessage);
            return;
        }
        loop:
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numCols; j++) {
                // Selected columns are view indices, so they are converted in case the user has
                // dragged columns into a new order.
                int modIndex = convertColumnIndexToModel(colsSelected[j]);
                Object objInTable = model.getValueAt(rowsSelected[i], modIndex);
                if (DataModel.flag) {
                    break loop;
                }
                // A null gives an empty cell, and a Date appends no text, but both still receive a
                // separator.
                if (objInTable == null) {
                    sbf.append("");
                } else if (!(objInTable instanceof Date)) {
                    sbf.append(objInTable);
                }
                // A 2×2 block gives "a\tb\nc\td\n", with a newline ending every row, including the
                // last.
                if (j < numCols - 1) {
                    sbf.append("\t");
                } else {
                    sbf.append("\n");
                }
                if (DataModel.flag) {
                    break;
                }
            }
        }
        StringSelection stringSel = new StringSelection(sbf.toString());
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Clipboard clipboard = toolkit.getSystemClipboard();
        // The selection also acts as its own ClipboardOwner.
        clipboard.setContents(stringSel, stringSel);
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
        // Keeps the main table's selection from lingering alongside this table's selection.
        panel.getMainTable().clearSelection();
    }

    private static final String selectionErrorMessage;

    static {
        selectionErrorMessage = decodeString("".toCharArray());
    }

    // Reverses the position-keyed XOR applied to the embedded string.
    private static String decodeString(char[] chars) {
        int pos = 0;
        // The early return keeps the do-while from indexing chars[0] on an empty array.
        if (chars.length == 0) return "";
        do {
            int k = pos % 5;
            int xorKey = k == 1 ? 40 : k == 2 ? 65 : k == 3 ? 30 : k == 4 ? 2 : 12;
            // XORs in place, so the caller's array is overwritten.
            chars[pos] = (char) (chars[pos] ^ xorKey);
            pos++;
        } while (pos < chars.length);
        return new String(chars).intern();
    }
}
