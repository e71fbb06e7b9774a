/*
 * Tool tip whose preferred width grows to at least half of minChars widths of 'm', but only once
 * its text has minChars characters or more.
 */
package com.brabeza.ribbon;

import java.awt.Dimension;

import javax.swing.JToolTip;

/** A tool tip at least so many characters wide. */
public class ColumnToolTip extends JToolTip {
	private int minChars = 0;

	public void setMinChars(int minChars) {
		this.minChars = minChars;
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// For example, minChars 20 with an 'm' 10 pixels wide gives a minimum width of 20 * 10 / 2
		// = 100 pixels.
		int minWidth = minChars * getFontMetrics(getFont()).charWidth('m') / 2;
		String text = getTipText();
		if (null != text && text.length() >= minChars) {
			size.width = Math.max(size.width, minWidth);
		}
		return size;
	}
}
