package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggle of the present value panel's forms: when on, the calculation
 * moves the whole task and keeps its duration.
 */
public class ToggleAction extends AbstractAction {

    public ToggleAction(PresentValuePanel panel, String label) {
        super(label);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean selected = RateStore.getValue().isEmpty();
        PresentValuePanel.setToggleText(selected);
        RateStore.setValue(selected ? Boolean.TRUE.toString() : "");
    }
}
