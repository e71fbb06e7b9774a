package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** The schedule panel's period combo: shows the period chosen. */
class Event implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {
		int index = ((JComboBox) e.getSource()).getSelectedIndex();
		if (index > -1) {
			SchedulePanel.setDateType(DateType.values()[index]);
			SchedulePanel.reload();
		}
	}
}
