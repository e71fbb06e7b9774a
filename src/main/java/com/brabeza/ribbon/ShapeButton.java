/*
 * Draws a six-cornered ribbon button that shows the session title on one or two lines, two detail
 * lines, two horizontal dividers and a diagonal progress mark. drawShape fills the outline, or the
 * highlight polygon once paintShape has run, and stores it as hitArea; hitTest then scales that
 * polygon's points to check clicks. All instances share the static width and height, 267 by 76,
 * which set their preferred size.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;

public class ShapeButton extends ButtonBase {

	/**
	 * lineGap lifts the first title line and lineOffset lowers the second; labelWidth narrows the
	 * centering span from 180.
	 */
	private int lineGap = 10;
	private int lineOffset = 5;
	private int labelWidth = 20;

	private boolean highlighted = false;

	public static int width;
	public static int height;

	@Override
	public int getShapeWidth() {
		return width;
	}

	@Override
	public int getShapeHeight() {
		return height;
	}

	/**
	 * Declared above the static block, so it already holds 87 when that block computes width.
	 */
	private static int baseWidth = 87;
	private Polygon hitArea = null;

	public ComponentSource model = null;

	public ShapeButton(ShapeContext context, ComponentSource model) {
		super(context, model);
		setPreferredSize(new Dimension(width, height));
		// right = 217 and bottom = top + 74, so the side points fall at x 0 and 254 and at y top +
		// 37.
		left = 37;
		right = left + 180;
		bottom = top + 74;
	}

	private static final String[] labels = {decode(""), decode("")};

	// Strings are stored XOR-encoded with a rotating five-value key.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 84;
					break;
				case 1:
					key = 85;
					break;
				case 2:
					key = 96;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 121;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	public void drawLabel(Graphics graphics) {
		int labelOffset = 10;
		int fontHeightOffset1 = 15;
		int fontHeightOffset2 = 35;
		// maxWidth is 135 pixels for the first title line.
		int maxWidth = 220 - 85;
		String text = Session.getTitle();
		FontMetrics metrics = getFontMetrics(labelFont);
		String text1 = "";
		if (text != null) {
			text1 = fitText(metrics, graphics, text, maxWidth);
			if (alternateMode) {
				text = "";
			}
		} else {
			text = "";
		}
		// The second line is the rest of the title after the first line's length; if that is
		// longer than the first line it keeps only the chars from index 1 up to the first line's
		// length, for example a 6-char rest after a 4-char first line keeps 3 chars.
		String text2 = text.substring(text1.length(), text.length());
		if (text2.length() > text1.length()) {
			text2 = text2.substring(1, text1.length());
		}
		// One line when the title fits, otherwise two.
		lines: {
			if (text2.length() == 0) {
				// Text x is left + 80; one line sits at top + 27, two lines at top + 17 and top +
				// 32.
				Painter.drawString(true, text1, left + ((180 - labelWidth) / 2), top + 37 - labelOffset);
				if (!alternateMode) {
					break lines;
				}
			}
			Painter.drawString(true, text1, left + ((180 - labelWidth) / 2), top + 37 - labelOffset - lineGap);
			Painter.drawString(true, text2, left + ((180 - labelWidth) / 2), top + 37 - labelOffset + lineOffset);
		}
		Painter.setFont(true, smallFont);
		// Detail lines are drawn in smallFont at left + 90, y top + 52 and top + 72; colour and
		// labelFont are restored afterwards for later drawing.
		Painter.drawString(true, labels[1] + Session.getUpperDetail(), left + 90, top + 37 + fontHeightOffset1);
		Painter.drawString(true, labels[0] + Session.getLowerDetail(), left + 90, top + 37 + fontHeightOffset2);
		Painter.setColor(true, Color.BLACK);
		Painter.setFont(true, labelFont);
	}

	@Override
	public void paintShape(Graphics graphics) {
		int extraSpace = 1;
		// highlighted is never reset in this class, so every drawShape call after the first
		// paintShape also fills the highlight and uses it as the hit area.
		highlighted = true;
		highlightX = new int[]{left, right, right + 37, right, left, left - 37};
		highlightY = new int[]{top + extraSpace, top + extraSpace, top + 37 + extraSpace, bottom + extraSpace, bottom + extraSpace, top + 37 + extraSpace};
		drawShape(graphics, fillColor, borderColor);
	}

	@Override
	public void drawShape(Graphics graphics, Color fillColor, Color borderColor) {

		outlineX = new int[]{left, right, right + 37, right, left, left - 37};
		outlineY = new int[]{top, top, top + 37, bottom, bottom, top + 37};

		Painter.setColor(true, fillColor);
		Painter.fillPolygon(true, outlineX, outlineY, 6);
		// The hit area is the last polygon filled, so hitTest returns false until a drawShape call
		// has run.
		hitArea = new Polygon(outlineX, outlineY, 6);
		if (highlighted) {
			Painter.fillPolygon(true, highlightX, highlightY, 6);
			hitArea = new Polygon(highlightX, highlightY, 6);
		}
		Painter.setColor(true, Color.BLACK);
		drawLabel(graphics);
		// Dividers run across the body at top + 37 and top + 57.
		Painter.drawLine(true, left, top + 37, right, top + 37);
		Painter.drawLine(true, left, top + 37 + 20, right, top + 37 + 20);

		drawIndicator();

		Painter.setColor(true, borderColor);

		Painter.drawPolygon(true, outlineX, outlineY, 6);
		finishDrawing();

		if (alternateMode)
			MainWindow.debugMode = !MainWindow.debugMode;
	}

	@Override
	public boolean hitTest(int x, int y) {
		if (hitArea == null) return false;
		// Compare against the outline in scaled coordinates.
		Polygon testPoly = new Polygon(hitArea.xpoints, hitArea.ypoints, 6);
		for (int i = 0; i < testPoly.xpoints.length; i++) {
			testPoly.xpoints[i] = scale(testPoly.xpoints[i]);
			if (alternateMode) break;
			testPoly.ypoints[i] = scale(testPoly.ypoints[i]);
			if (alternateMode) break;
		}
		return testPoly.contains(x, y);
	}

	private void drawIndicator() {
		// 100 draws an X, 1 to 99 a single diagonal, and 0 or values outside 0 to 100 draw
		// nothing.
		if (Session.getPercentComplete() == 100) {
			Painter.drawLine(true, left, top, right, bottom);
			Painter.drawLine(true, left, bottom, right, top);
		}

		if (Session.getPercentComplete() > 0 && Session.getPercentComplete() < 100) {
			Painter.drawLine(true, left, top, right, bottom);
		}
	}

	static {
		// Static values set before any instance exists, so every constructor uses 267 by 76.
		width = 180 + baseWidth;
		height = 76;
	}

}
