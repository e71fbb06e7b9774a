package com.brabeza.ribbon;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the print preview when its window is closed.
 */
class PreviewCloseListener extends WindowAdapter {

    private final TablePrinter printer;

    PreviewCloseListener(TablePrinter printer) {
        this.printer = printer;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        printer.hidePreview();
    }
}
