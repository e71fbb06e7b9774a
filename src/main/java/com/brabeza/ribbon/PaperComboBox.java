package com.brabeza.ribbon;

import javax.swing.JComboBox;

/**
 * Combo box of the paper names offered by the print setup panel.
 */
public class PaperComboBox extends JComboBox<String> {

    public PaperComboBox(PrintSetupPanel owner, String[] names) {
        super(names);
    }
}
