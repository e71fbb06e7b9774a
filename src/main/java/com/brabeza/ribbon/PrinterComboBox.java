package com.brabeza.ribbon;

import javax.swing.JComboBox;

/**
 * Combo box of the printer names offered by the print setup panel.
 */
public class PrinterComboBox extends JComboBox<String> {

    public PrinterComboBox(PrintSetupPanel owner, String[] names) {
        super(names);
    }
}
