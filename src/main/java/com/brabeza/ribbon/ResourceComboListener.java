package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/** The resource combo of a filter bar, or of the ribbon for the tab shown: the tasks of a resource or group. */
public class ResourceComboListener extends AbstractAction {
	private FilterToolBar bar = null;

	public ResourceComboListener(FilterToolBar bar) {
		this.bar = bar;
	}

	private ScheduleRibbonPanel panel = null;

	public ResourceComboListener(ScheduleRibbonPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (null != panel) {
			ScheduleRibbonPanel.forwardFilterChange(panel, e);
			return;
		}
		JComboBox combo = (JComboBox) e.getSource();
		FilterToolBar target = null != bar ? bar : MainWindow.getCurrentTab().getFilterBar();
		int index = combo.getSelectedIndex();
		if (index < 0 || target.ensureAvailable()) {
			return;
		}
		target.setCriterion(FilterField.RESOURCE, index == 0 ? null : target.parseCriteria((String) combo.getSelectedItem()), index);
	}
}
