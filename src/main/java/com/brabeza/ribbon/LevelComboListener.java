/*
 * Turns the level combo's selected index into a list of level criteria and passes that list, with
 * the index, to the filter bar.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

import com.brabeza.Criterion;
import com.brabeza.Operator;

/** The level combo of a filter bar: the tasks down to the outline level chosen. */
public class LevelComboListener extends AbstractAction {
	private final FilterToolBar bar;

	public LevelComboListener(FilterToolBar bar) {
		this.bar = bar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = ((JComboBox) e.getSource()).getSelectedIndex();
		if (index < 0) {
			return;
		}
		LinkedList<Criterion> criteria = new LinkedList<Criterion>();
		// Builds one criterion for each level from 1 up to index minus 1: index 3 gives levels 1
		// and 2, while indexes 0 and 1 give an empty list.
		for (int level = 1; level < index; level++) {
			criteria.add(new Criterion(8, Operator.EQUALS, level, null, false));
		}
		bar.setCriterion(FilterField.LEVEL, criteria, index);
	}
}
