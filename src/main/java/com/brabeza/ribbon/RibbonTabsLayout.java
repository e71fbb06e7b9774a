package com.brabeza.ribbon;

/**
 * The layout of the ribbon's tab band: the band's own folding layout.
 */
public class RibbonTabsLayout extends RibbonLayout {
}
