/*
 * Turns the combo's selected index into the type criterion of its filter bar, and passes the index
 * along too.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JComboBox;

import com.brabeza.Criterion;
import com.brabeza.Operator;

/** The type combo of a filter bar: summary tasks, milestones, critical or plain tasks. */
public class TypeComboListener implements ActionListener {
	private static final int[] COLUMNS = { 95, 60, 94, 95 };
	private final FilterToolBar bar;

	public TypeComboListener(FilterToolBar bar, String defaultValue) {
		this.bar = bar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = ((JComboBox) e.getSource()).getSelectedIndex();
		// An index of -1 means nothing is selected, and the filter bar is left unchanged.
		if (index < 0) {
			return;
		}
		LinkedList<Criterion> criteria = new LinkedList<Criterion>();
		// Index 0, or any index above 4, sends an empty criteria list. For index 2 the criterion
		// is column 60 EQUALS true; index 4 reuses index 1's column 95 with false.
		if (index >= 1 && index <= COLUMNS.length) {
			criteria.add(new Criterion(COLUMNS[index - 1], Operator.EQUALS, index < 4, null, true));
		}
		bar.setCriterion(FilterField.TYPE, criteria, index);
	}
}
