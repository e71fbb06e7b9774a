/*
 * Shows a modal dialog for picking one of a table column's distinct values, or for typing a free
 * value. One shared instance and all its components live in static fields. showDialog stores the
 * model and column, builds the dialog on first use, refills the combo box and shows it, blocking
 * until a button hides it. Callers then read result (1 accepted, 2 otherwise) and getSelected.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ValuePickerDialog extends JDialog implements ActionListener {
	private static final String[] strings = {
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")) };

	/**
	 * Created lazily by showDialog, isSpecialType or getPickerOwner.
	 */
	private static ValuePickerDialog instance = null;
	/**
	 * Reset to 2 before each showing; set to 1 only when OK is pressed with a non-blank choice.
	 */
	public static int result = 2;

	private static final String cancelCommand = Messages.localize(decode(prepare("")));
	private static final String okCommand = Messages.localize(decode(prepare("")));
	/**
	 * Combo entry that switches the dialog to typed input in the text field.
	 */
	private static final String emptyItem = Messages.localize(decode(prepare("")));

	private static JPanel panel = null;
	private static JComboBox comboBox = null;
	private static JTextField textField = null;
	private static TaskTableModel source = null;
	private static String selected = null;
	private static PickerOwner owner = null;
	/**
	 * Model column whose cell values fill the combo box; set by showDialog.
	 */
	public static int column = -1;

	ValuePickerDialog() {
		super(MainWindow.instance);
		setModal(true);
		setResizable(false);
		buildUi();
		getContentPane().add(panel, BorderLayout.CENTER);
		pack();
		owner = new PickerOwner(this);
		// The width is widened 25 pixels past the packed preferred size; the height is kept.
		setSize((int) (this.getSize().getWidth()) + 25,
				(int) (this.getSize().getHeight()));
		// Closing the window only hides the dialog, so the cached instance can be shown again; no
		// action fires then, so result stays 2.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setTitle(Messages.localize(strings[0]));
	}

	public static void showDialog(TaskTableModel s, int c) {
		source = s;
		column = c;
		Frame frame = JOptionPane.getFrameForComponent(MainWindow.instance);
		if (instance == null)
			instance = new ValuePickerDialog();
		fillComboBox();
		instance.setLocationRelativeTo(frame);
		// Reset before showing so that closing the window without a button still yields 2.
		result = 2;
		instance.setVisible(true);
	}

	@Override
	public void setVisible(boolean b) {
		if (b) {
			// The combo listener is attached only while the dialog is visible, so the
			// removeAllItems and addItem calls in fillComboBox do not reach actionPerformed.
			comboBox.addActionListener(this);
			textField.setEditable(false);
			textField.setEnabled(false);
			textField.setText("");
		} else {
			comboBox.removeActionListener(this);
		}
		super.setVisible(b);
	}

	private static void fillComboBox() {
		// The TreeSet only filters duplicates, and the items keep table row order. For example,
		// values b, a, b give the items "", emptyItem, b, a.
		TreeSet<String> set = new TreeSet<String>();
		comboBox.removeAllItems();
		comboBox.addItem("");
		comboBox.addItem(emptyItem);
		for (int i = 0; i < source.getItemCount(); i++) {
			Object value = source.getCellValue(i, column);
			if (null != value) {
				// Dates are shown through the short date formatter and are deduplicated by that
				// text; null cells are skipped.
				String name = (value instanceof Date) ? DateFormats.formatWithShortDateFormatter((Date) value) : value.toString();
				if (set.add(name))
					comboBox.addItem(name);
			}
		}
	}

	private void enableInput() {
		textField.setEditable(true);
		textField.setEnabled(true);
	}

	private void disableInput() {
		textField.setEditable(false);
		textField.setEnabled(false);
	}

	private void buildUi() {
		// selected is cleared only at construction; later showings keep the previous value until
		// OK is pressed.
		selected = null;

		JButton cancelButton = createButton(cancelCommand);
		JButton okButton = createButton(okCommand);

		comboBox = new JComboBox();

		panel = new JPanel();

		textField = new JTextField();
		textField.setEditable(false);
		textField.setEnabled(false);

		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JLabel label = new JLabel(Messages.localize(strings[4]) + strings[3]);
		label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		comboBox.setAlignmentX(JComboBox.LEFT_ALIGNMENT);
		panel.add(label);
		panel.add(Box.createVerticalStrut(5));
		panel.add(comboBox);
		panel.add(Box.createVerticalStrut(5));
		panel.add(textField);
		panel.add(Box.createVerticalStrut(10));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(cancelButton);

		Container contentPane = getContentPane();
		contentPane.add(panel, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);
		// Enter triggers OK, and actionPerformed recognises OK by comparing the event source with
		// this default button.
		getRootPane().setDefaultButton(okButton);
	}

	private JButton createButton(String s) {
		JButton b = new JButton(s);
		b.setActionCommand(s);
		b.addActionListener(this);
		return b;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Combo changes only toggle the text field and leave the dialog open.
		if (e.getSource().equals(comboBox)) {
			if (comboBox.getSelectedItem().equals(emptyItem))
				enableInput();
			else
				disableInput();
			return;
		}
		if (e.getSource() != getRootPane().getDefaultButton())
			result = 2;
		if (e.getSource() == getRootPane().getDefaultButton()) {
			selected = (String) comboBox.getSelectedItem();
			// With emptyItem chosen, the typed text is used instead. A blank or whitespace-only
			// choice gives 2, for example the leading "" item, though selected keeps the raw text.
			if (emptyItem.equals(selected))
				selected = textField.getText();
			if (null == selected || "".equals(selected.trim()))
				result = 2;
			else
				result = 1;
		}
		setVisible(false);
	}

	public static boolean isSpecialType(int c) {
		if (instance == null)
			instance = new ValuePickerDialog();
		// True for ids 150 to 179 inclusive and for 1; the dialog is built first so its static
		// parts exist.
		return (c >= 150 && c <= 179) || c == 1;
	}

	public static String getSelected() {
		return selected;
	}

	public static PickerOwner getPickerOwner() {
		if (instance == null)
			instance = new ValuePickerDialog();
		return owner;
	}

	public static boolean hasEmptySelection() {
		// Needs the dialog built first, because comboBox is null until then.
		return comboBox.getSelectedItem().equals(emptyItem);
	}

	/** First decoding step: a single character is masked separately. */
	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		// Only a one-character input is XOR-ed with 8 before the main decoding step; longer input
		// passes unchanged.
		if (chars.length == 1)
			chars[0] ^= 8;
		return chars;
	}

	/** Second decoding step: xor every character with a rotating key. */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 5;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 24;
				break;
			case 3:
				key = 107;
				break;
			default:
				key = 8;
				break;
			}
			chars[i] ^= key;
		}
		return new String(chars).intern();
	}
}
