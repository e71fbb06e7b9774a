package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** The schedule panel's period combo: shows the period chosen, and the timeline at its scale. */
class PeriodComboListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = ((JComboBox) e.getSource()).getSelectedIndex();
		if (index > -1) {
			MainWindow.chartsView.getHeaderPanel().setViewMode(SchedulePanel.setDateType(DateType.values()[index]).ordinal());
			SchedulePanel.reload();
		}
	}
}
