package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches between printing all pages and a page range.
 */
class PageRangeModeListener implements ActionListener {

    private final PrintSetupPanel owner;

    PageRangeModeListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPageRangeMode(e);
    }
}
