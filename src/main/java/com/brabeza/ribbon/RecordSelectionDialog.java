/*
 * Modal dialog that lists every record of the current document with a check box, used to choose
 * which records the current tab shows. show checks the rows whose records are in the caller's
 * vector, copies that vector, and blocks until the dialog hides. The three link labels rewrite
 * checked, refill the caller's vector, and preview it through RecordFilter without committing. OK
 * applies the vector committed, while Cancel or closing the window reapplies the copy. Both clear
 * the vectors, so each use needs a new show.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import com.brabeza.DetailRecord;

public class RecordSelectionDialog extends JDialog implements TableModelListener, MouseListener, WindowListener {

    /**
     * These instance initialisers read decodedStrings, which the static block has already filled
     * when the class loaded.
     */
    private String okLabel = Messages.localize(decodedStrings[3]);
    private String cancelLabel = Messages.localize(decodedStrings[2]);
    /**
     * The caller's own vector: collectChecked clears and refills it in place, so the caller reads
     * the result from it. It is null before show and after OK or Cancel.
     */
    private Vector<DetailRecord> selectedItems = null;
    /**
     * Set in show; row i of the table and checked[i] both stand for allItems.get(i).
     */
    LinkedList<DetailRecord> allItems = null;
    SelectionTableModel tableModel = null;
    JTable table = null;
    JScrollPane scrollPane = null;
    /**
     * Check states per record: tableChanged copies edits into it, and the link labels overwrite
     * it.
     */
    Boolean[] checked = null;

    /**
     * mouseClicked tells these labels apart by their text, so the three texts must differ from
     * each other.
     */
    private static final String selectAllLabel;
    private static final String selectNoneLabel;
    private static final String invertLabel;

    private static final String[] decodedStrings;

    public RecordSelectionDialog() {
        super(MainWindow.instance);
        // Because the dialog is modal, setVisible(true) in show does not return until the dialog
        // is hidden.
        setModal(true);
        setResizable(false);
        setSize((int) UiHelper.scale(600.0F), (int) UiHelper.scale(500.0F));

        JLabel label = new JLabel(Messages.localize(decodedStrings[1]));
        JLabel selectAll = new JLabel(selectAllLabel);
        JLabel selectNone = new JLabel(selectNoneLabel);
        JLabel invert = new JLabel(invertLabel);

        // The bold blue labels, with this dialog as their mouse listener, act as links handled in
        // mouseClicked.
        Font boldLabel = new Font(UiHelper.getFont().getName(), Font.BOLD, UiHelper.getFont().getSize());
        selectAll.setFont(boldLabel);
        selectAll.setForeground(Color.blue);
        selectAll.addMouseListener(this);
        selectNone.setFont(boldLabel);
        selectNone.setForeground(Color.blue);
        selectNone.addMouseListener(this);
        invert.setFont(boldLabel);
        invert.setForeground(Color.blue);
        invert.addMouseListener(this);

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        buttonPanel.add(Box.createHorizontalGlue());

        // Needed so that closing the window goes through windowClosing to cancelSelection.
        addWindowListener(this);
        AcceptAction okAction = new AcceptAction(this, okLabel);
        CancelAction cancelAction = new CancelAction(this, cancelLabel);
        JButton okButton = new JButton(okAction);
        JButton cancelButton = new JButton(cancelAction);

        buttonPanel.add(label);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(selectAll);
        buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanel.add(selectNone);
        buttonPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanel.add(invert);
        buttonPanel.add(Box.createRigidArea(new Dimension(100, 0)));
        buttonPanel.add(okButton);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(cancelButton);

        Container contentPane = getContentPane();
        table = new SelectionTable(this);
        scrollPane = new JScrollPane(table);
        // The preferred height is 420 times the font scale, for example 525 at a scale of 1.25.
        Dimension dimension = new Dimension(100, (int) (420 * UiHelper.getFontScale()));
        scrollPane.setPreferredSize(dimension);

        contentPane.add(scrollPane, java.awt.BorderLayout.CENTER);
        contentPane.add(buttonPanel, java.awt.BorderLayout.PAGE_END);
        getRootPane().setDefaultButton(okButton);

        scrollPane.revalidate();
        scrollPane.repaint();

        if (RecordFilter.flag) {
            MainWindow.debugMode = !MainWindow.debugMode;
        }
    }

    /**
     * Must run before any OK, Cancel or link click: it builds a new model, fills checked from
     * items, sets up the columns, and then blocks until the dialog is hidden.
     */
    public void show(Vector<DetailRecord> items) {
        boolean filterFlag = RecordFilter.flag;
        tableModel = new SelectionTableModel(this);
        TableColumn colIncluded = new TableColumn(0, 40);
        TableColumn colSeq = new TableColumn(0, 20);
        TableColumn colLabel = new TableColumn(0, 330);
        TableColumn colType = new TableColumn(0, 60);
        TableColumn colAttr = new TableColumn(0, 60);
        table.addColumn(colIncluded);
        table.addColumn(colSeq);
        table.addColumn(colLabel);
        table.addColumn(colType);
        table.addColumn(colAttr);

        // The copy is taken before anything changes items. The previews refill items in place, so
        // only this copy can restore the earlier choice on cancel.
        originalItems = (Vector<DetailRecord>) items.clone();
        selectedItems = items;
        allItems = MainWindow.getCurrentDocument().getAllItems();
        // For example, three records with only the second one in items give checked = {false,
        // true, false}.
        checked = new Boolean[allItems.size()];

        initModel:
        {
            for (int i = 0; i < checked.length; i++) {
                checked[i] = selectedItems.contains(allItems.get(i));
                if (filterFlag) {
                    break initModel;
                }
            }

            // The model is set after checked is filled. Listening to it lets check-box edits reach
            // checked through tableChanged.
            table.setModel(tableModel);
            table.getModel().addTableModelListener(this);
            table.setPreferredScrollableViewportSize(table.getPreferredSize());
            table.getTableHeader().setReorderingAllowed(false);
        }

        SelectionCellRenderer centeredRenderer = new SelectionCellRenderer(this);
        boolean ribbonMode = false;
        placeDialog:
        {
            // Gives each of the first five columns its preferred width and localized header;
            // columns 1, 3 and 4 also get the shared centred renderer.
            for (int i = 0; i < 5; i++) {
                TableColumn column = table.getColumnModel().getColumn(i);
                if (filterFlag) {
                    break placeDialog;
                }
                switch (i) {
                    case 0:
                        column.setPreferredWidth(40);
                        column.setHeaderValue(Messages.localize(decodedStrings[5]));
                        break;
                    case 1:
                        column.setPreferredWidth(50);
                        column.setHeaderValue(Messages.localize(decodedStrings[7]));
                        column.setCellRenderer(centeredRenderer);
                        break;
                    case 2:
                        column.setPreferredWidth(300);
                        column.setHeaderValue(Messages.localize(decodedStrings[6]));
                        break;
                    case 3:
                        column.setHeaderValue(Messages.localize(decodedStrings[9]));
                        column.setPreferredWidth(60);
                        column.setCellRenderer(centeredRenderer);
                        break;
                    case 4:
                        column.setHeaderValue(Messages.localize(decodedStrings[8]));
                        column.setPreferredWidth(60);
                        column.setCellRenderer(centeredRenderer);
                        break;
                }
            }

            // setLocationRelativeTo replaces the 30, 30 position just set and places the dialog
            // relative to the main window.
            setLocation(30, 30);
            setLocationRelativeTo(MainWindow.instance);
            ribbonMode = MainWindow.isRibbonMode();
        }
        if (ribbonMode) {
            JFrameRibbonTest.applyFont(RecordSelectionDialog.this);
        }

        setVisible(true);
        if (MainWindow.debugMode) {
            RecordFilter.flag = !filterFlag;
        }
    }

    /**
     * Refills the caller's vector from the check column and applies it committed. It then drops
     * both vectors and hides the dialog, which lets show return.
     */
    void acceptSelection() {
        collectChecked(selectedItems);
        RecordFilter.getInstance().apply(selectedItems, true);
        originalItems = null;
        selectedItems = null;
        setVisible(false);
    }

    /**
     * Rebuilds the vector from the table model, not from checked. In each row, column 0 must hold
     * a non-null Boolean and column 1 the record's number as text, which is trimmed and looked up
     * in the current document. A row holding true and " 12" adds record 12. A null vector is left
     * alone. The parameter and the local named checked shadow the fields.
     */
    private void collectChecked(Vector<DetailRecord> selectedItems) {
        if (selectedItems != null) {
            selectedItems.clear();
            for (int i = 0; i < allItems.size(); i++) {
                Boolean checked = (Boolean) tableModel.getValueAt(i, 0);
                // Text that is not a whole number throws NumberFormatException here.
                int seqNumber = Integer.valueOf(((String) tableModel.getValueAt(i, 1)).trim());
                DetailRecord record = MainWindow.getCurrentDocument().getRecord(Integer.valueOf(seqNumber));
                if (checked) {
                    selectedItems.add(record);
                }
                if (RecordFilter.flag) {
                    break;
                }
            }
        }
    }

    /**
     * The copy made by show, which cancelSelection reapplies; it is null outside show.
     */
    private Vector<DetailRecord> originalItems;

    /**
     * Reapplies the copy uncommitted, which undoes the previews on the table, then drops both
     * vectors and hides the dialog.
     */
    void cancelSelection() {
        RecordFilter.getInstance().apply(originalItems, false);
        originalItems = null;
        selectedItems = null;
        setVisible(false);
    }

    /**
     * Copies a check-box edit into checked, for the event's first row only. Events for other
     * columns are ignored, including whole-table events whose column is -1, so a full refresh
     * never changes checked.
     */
    public void tableChanged(TableModelEvent e) {
        int row = e.getFirstRow();
        int col = e.getColumn();
        if (col != 0) {
            return;
        }

        TableModel tm = (TableModel) e.getSource();
        Boolean value = (Boolean) tm.getValueAt(row, col);
        checked[row] = value;
    }

    /**
     * Invert flips every entry. Any other label sets every entry to whether it is the select-all
     * label, so select-none clears them all. The caller's vector is then refilled and previewed
     * uncommitted.
     */
    public void mouseClicked(MouseEvent e) {
        boolean filterFlag = RecordFilter.flag;
        Object source = e.getSource();
        if (source instanceof JLabel) {
            JLabel item = (JLabel) source;
            updateChecks:
            {
                if (item.getText().equals(invertLabel)) {
                    for (int i = 0; i < checked.length; i++) {
                        checked[i] = !checked[i];
                        if (filterFlag) {
                            break updateChecks;
                        }
                    }
                } else {
                    boolean checkAll = item.getText().equals(selectAllLabel);
                    for (int i = 0; i < checked.length; i++) {
                        checked[i] = checkAll;
                        if (filterFlag) {
                            break updateChecks;
                        }
                    }
                }
                e.consume();
                // checked changed without a model event, so the pane is revalidated and repainted
                // to show the new marks.
                scrollPane.revalidate();
                scrollPane.repaint();
                collectChecked(selectedItems);
            }
            RecordFilter.getInstance().apply(selectedItems, false);
        }
    }

    public void mousePressed(MouseEvent e) {

    }


    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * Closing the window counts as Cancel.
     */
    public void windowClosing(WindowEvent e) {
        cancelSelection();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    static {
        // Runs once when the class loads, before any instance exists. Each entry passes through
        // toXorChars and then decodeString. The three link labels are localized here, and the
        // other entries are localized where they are read.
        String[] decoded = new String[10];
        decoded[0] = decodeString(toXorChars(""));
        decoded[1] = decodeString(toXorChars(""));
        decoded[2] = decodeString(toXorChars(""));
        decoded[3] = decodeString(toXorChars(""));
        decoded[4] = decodeString(toXorChars(""));
        decoded[5] = decodeString(toXorChars(""));
        decoded[6] = decodeString(toXorChars(""));
        decoded[7] = decodeString(toXorChars(""));
        decoded[8] = decodeString(toXorChars(""));
        decoded[9] = decodeString(toXorChars(""));
        decodedStrings = decoded;
        selectAllLabel = Messages.localize(decodeString(toXorChars("")));
        selectNoneLabel = Messages.localize(decodeString(toXorChars("")));
        invertLabel = Messages.localize(decodeString(toXorChars("")));
    }

    /**
     * Returns the string's chars. Only for a one-char string is that char first XORed with 0x70,
     * so empty and longer strings come back unchanged. newChars is the same array, not a copy.
     */
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        char[] newChars = chars;
        int count = newChars.length;
        if (count != 1) {
            return chars;
        }

        newChars[0] = (char) (newChars[0] ^ 0x70);
        return chars;
    }

    // Reverses the position-keyed XOR applied to the embedded strings.
    private static String decodeString(char[] chars) {
        // The key cycles with the position mod 5: 69, 82, 117, 56 and 112 for positions 0 to 4.
        // Position 7 gives 7 % 5 = 2, so its key is 117. The array is changed in place.
        int pos = 0;
        // Empty input returns before the do-while, which would otherwise read chars[0] and throw.
        if (chars.length == 0) return "";
        do {
            int k = pos % 5;
            int xorKey = k == 1 ? 82 : k == 2 ? 117 : k == 3 ? 56 : k == 4 ? 112 : 69;
            chars[pos] = (char) (chars[pos] ^ xorKey);
            pos++;
        } while (pos < chars.length);
        // intern returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }
}
