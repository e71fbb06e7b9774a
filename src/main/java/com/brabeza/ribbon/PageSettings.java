package com.brabeza.ribbon;

import java.awt.print.PageFormat;
import java.util.Vector;

import com.brabeza.DetailRecord;

/**
 * The page settings of the ribbon's print toolbar: the orientation goes to the
 * window's print preferences; the records chosen for the print are kept here.
 */
public class PageSettings {

    private static final PageSettings instance = new PageSettings();

    private final Vector<DetailRecord> items = new Vector<DetailRecord>();
    private boolean option = true;

    public static PageSettings getInstance() {
        return instance;
    }

    public void setOrientation(PageOrientation orientation, boolean commit) {
        MainWindow.printPreferences.setOrientation(orientation == PageOrientation.LANDSCAPE ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        if (commit) {
            MainWindow.printPreferences.commit();
        }
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public Vector<DetailRecord> getItems() {
        return items;
    }
}
