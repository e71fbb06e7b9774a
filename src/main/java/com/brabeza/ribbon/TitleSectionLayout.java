package com.brabeza.ribbon;

import java.awt.GridBagLayout;

/**
 * The layout of the ribbon's title section: icon, separator and document title in a row.
 */
public class TitleSectionLayout extends GridBagLayout {

    public TitleSectionLayout(Ribbon ribbon) {
    }
}
