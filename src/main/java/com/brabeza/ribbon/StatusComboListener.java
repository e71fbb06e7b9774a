/*
 * Turns the selected index of a filter bar's status combo into a criteria list and hands it, with
 * the index, to the bar under FilterField.STATUS.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;

import javax.swing.JComboBox;

import com.brabeza.Criterion;
import com.brabeza.Operator;
import com.brabeza.PresetOneCriteria;
import com.brabeza.Status;

/** The status combo of a filter bar: the tasks of a status, overdue, started or not completed. */
public class StatusComboListener implements ActionListener {
	private final FilterToolBar bar;

	public StatusComboListener(FilterToolBar bar, String defaultValue) {
		this.bar = bar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = ((JComboBox) e.getSource()).getSelectedIndex();
		// Index -1 means nothing is selected, so nothing is sent.
		if (index < 0) {
			return;
		}
		LinkedList<Criterion> criteria = new LinkedList<Criterion>();
		// Indexes 1 to 4 pick Status constants 0 to 3; index 0 matches no branch, so an empty list
		// is sent.
		if (index >= 1 && index <= 4) {
			criteria.add(new Criterion(180, Operator.EQUALS, Status.values()[index - 1], null, true));
		} else if (index == 5) {
			criteria = PresetOneCriteria.create();
		} else if (index > 5) {
			// Index 6 compares field 11 with true; index 7 and above compare field 189 with false.
			criteria.add(new Criterion(index == 6 ? 11 : 189, Operator.EQUALS, index == 6, null, true));
		}
		bar.setCriterion(FilterField.STATUS, criteria, index);
	}
}
