package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** The date combo of a filter bar: filters the rows by the period chosen. */
public class DateComboListener implements ActionListener {
	private final FilterToolBar bar;

	public DateComboListener(FilterToolBar bar, String defaultValue) {
		this.bar = bar;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object value = ((JComboBox) e.getSource()).getSelectedItem();
		if (null != value) {
			bar.applyPeriod((String) value, null);
		}
	}
}
