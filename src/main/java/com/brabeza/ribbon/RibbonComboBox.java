package com.brabeza.ribbon;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.metal.MetalComboBoxIcon;

/**
 * A combo box of the ribbon whose arrow is a button of the ribbon panel; that
 * button's own listener opens and closes the list.
 */
public class RibbonComboBox extends JComboBox {

    private final JButton arrowButton;

    public RibbonComboBox(ScheduleRibbonPanel owner, final JButton arrowButton) {
        this.arrowButton = arrowButton;
        arrowButton.setIcon(new MetalComboBoxIcon());
        setUI(new BasicComboBoxUI() {
            @Override
            protected JButton createArrowButton() {
                return arrowButton;
            }

            @Override
            public void configureArrowButton() {
                arrowButton.setEnabled(comboBox.isEnabled());
            }
        });
    }

    // the panel lays the arrow out beside the combo first; shown, the combo holds it again
    @Override
    public void addNotify() {
        super.addNotify();
        if (arrowButton.getParent() != this) {
            add(arrowButton);
        }
    }
}
