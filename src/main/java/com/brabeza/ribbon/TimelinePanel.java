/*
 * Paints a two-row date ruler above a timeline in one of five view modes, from days (0) to years
 * (4). setViewMode derives the shared static range start, range end and pixels-per-day scale from
 * Clock, then creates or updates the static DateScale timeAxis; paintComponent and
 * getPreferredSize read that state. setViewMode has to run before the first paint because
 * paintComponent calls timeAxis without a null check. In every mode a baseline is drawn at y=15,
 * the upper row carries the coarse labels with ticks from y=0, and the lower row carries smaller
 * units up to y=30, stopping at the x of rangeEnd. Mode, scale, range and timeAxis are static, so
 * all instances share them.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

/**
 * Painting class for the top timeline panel. Support several scales:
 * * day
 * * week
 * * month
 * * quarter
 * * year
 */
public class TimelinePanel extends JPanel {

	// external configuration
	Color background = null;
	/**
	 * Grid lines and tick marks use gridColor; all label text uses textColor.
	 */
	Color gridColor = null;
	Color textColor = null;

	/**
	 * Upper-row patterns: dayFormat in day view, monthFormat in week view, weekFormat in month
	 * view, yearFormat in year view; quarterFormat labels the lower-row month cells in quarter
	 * view.
	 */
	SimpleDateFormat dayFormat = null;
	SimpleDateFormat monthFormat = null;
	SimpleDateFormat weekFormat = null;
	SimpleDateFormat quarterFormat = null;
	SimpleDateFormat yearFormat = null;

	Font labelFont = null;

	/**
	 * support i18n of calendar widget
	 */
	final String weekdayLetters = Messages.localize(strings[2]);
	/**
	 * Read one character at a time: weekdayLetters by column count modulo 7, monthLetters by
	 * Calendar.MONTH (0 to 11); a string too short gives an empty label instead of an exception.
	 */
	final String monthLetters = Messages.localize(strings[0]);

	// current state
	static int mode = 0;
	/**
	 * Chosen so one lower-row cell is 40 px: 40 in day view, 40/3 in week view, 40/7 in month
	 * view.
	 */
	static float scale = 0f;  // pixels per day
	private static Date rangeStart = null;
	private static Date rangeEnd = null;

	static DateScale timeAxis = null;

	public TimelinePanel() {
		super();
		// Read before the possible toggle below, so the new value is the negation of the value at
		// entry.
		boolean flag = DebugFlags.enabled;

		// color scheme
		background = new Color(200, 200, 200);
		gridColor = new Color(120, 120, 120);
		textColor = new Color(0, 0, 0);

		// internal/shared resources
		dayFormat = new SimpleDateFormat(strings[6]);
		monthFormat = new SimpleDateFormat(strings[3]);
		weekFormat = new SimpleDateFormat(strings[5]);
		quarterFormat = new SimpleDateFormat(strings[4]);
		yearFormat = new SimpleDateFormat(strings[1]);

		// Only the font name comes from UiHelper; size is fixed at 10 points.
		labelFont = new Font(UiHelper.getFont().getName(), Font.PLAIN, 10);

		setDoubleBuffered(false);
		if (RuntimeFlags.disabled) {
			DebugFlags.enabled = !flag;
		}
	}

	/**
	 * ensures the time axis getting initialized and set up properly
	 *
	 * @param vmode view mode, 0 (days) to 4 (years)
	 */
	public void setViewMode(int vmode) {
		// Read once; when true, the switch cases below fall through into later cases instead of
		// breaking.
		boolean flag = DebugFlags.enabled;
		GregorianCalendar gc = new GregorianCalendar();
		// The range is computed around the current time from Clock, with Clock.getEnd() as the
		// initial end.
		Date time = Clock.getNow();
		gc.setTime(time);
		rangeEnd = Clock.getEnd();

		mode = vmode;
		switch (mode) {
			case 0: // days
				// set the start from last sunday of the week to next saturday
				gc.add(Calendar.DAY_OF_MONTH, -1 * (gc.get(Calendar.DAY_OF_WEEK) - 1));
				// The start was moved back DAY_OF_WEEK-1 days: a Wednesday (4) goes back 3 days to
				// Sunday, keeping its time of day.
				rangeStart = gc.getTime();
				gc.setTime(rangeEnd);
				gc.set(Calendar.HOUR_OF_DAY, 23);
				gc.set(Calendar.MINUTE, 59);
				gc.set(Calendar.SECOND, 59);
				// The end moves forward 7-DAY_OF_WEEK days to Saturday 23:59:59: a Thursday (5)
				// moves 2 days.
				gc.add(Calendar.DAY_OF_MONTH, (7 - gc.get(Calendar.DAY_OF_WEEK)));
				rangeEnd = gc.getTime();

				// 40 px per day makes a week 280 px, the step used for week labels in
				// paintComponent.
				scale = 40.0F;
				if (!flag) {
					break;
				}
			case 1: // weeks
			case 2: // months
				CalendarUtil.alignCalendar(gc, true);
				rangeStart = gc.getTime();
				gc.setTime(rangeEnd);
				// The end is pushed 1 month ahead in week view and 3 in month view, aligned, moved
				// back 1 ms, then moved one more month.
				gc.add(Calendar.MONTH, 1 == mode ? 1 : 3);
				CalendarUtil.alignCalendar(gc, true);
				gc.add(Calendar.MILLISECOND, -1);
				gc.add(Calendar.MONTH, 1);
				rangeEnd = gc.getTime();

				if (1 == mode) {
					// 40/3 ≈ 13.33 px per day, so the 3-day steps painted in week view are 40 px
					// apart; with the flag set, scale is reassigned to 40/7 below.
					scale = 40.0F / 3f;
					if (!flag) {
						break;
					}
				}
				scale = 40.0F / 7f;
				if (!flag) {
					break;
				}
			case 3: // quarters
				// Moves to month quarterOf(month)*3-3, then three months earlier, so the start
				// lies one quarter before that month.
				gc.set(Calendar.MONTH, CalendarUtil.quarterOf(gc.get(Calendar.MONTH)) * 3 - 3);
				gc.add(Calendar.MONTH, -3);
				CalendarUtil.alignCalendar(gc, true);
				rangeStart = gc.getTime();
				gc.setTime(rangeEnd);
				gc.set(Calendar.MONTH, CalendarUtil.quarterOf(gc.get(Calendar.MONTH)) * 3);
				gc.add(Calendar.MONTH, 6);
				CalendarUtil.alignCalendar(gc, true);
				gc.add(Calendar.MILLISECOND, -1);
				rangeEnd = gc.getTime();
				// Days in gc's year divided by 12 gives an average month: for 365 days, 40/30.42 ≈
				// 1.315 px per day, so a month is about 40 px.
				scale = 40.0F / ((float) gc.getActualMaximum(Calendar.DAY_OF_YEAR) / 12);
				if (!flag) {
					break;
				}
			case 4: // years
				// calculate new range
				gc.set(Calendar.MONTH, 0);
				CalendarUtil.alignCalendar(gc, true);
				rangeStart = gc.getTime();
				gc.setTime(rangeEnd);
				gc.set(Calendar.MONTH, 11);
				gc.set(Calendar.DAY_OF_MONTH, 31);
				gc.add(Calendar.YEAR, 1);
				CalendarUtil.alignCalendar(gc, false);
				gc.add(Calendar.MILLISECOND, -1);
				rangeEnd = gc.getTime();
				scale = 40.0F / ((float) gc.getActualMaximum(Calendar.DAY_OF_YEAR) / 12);
				break;
			default:
				break;
		}
		// The first call constructs the axis; later calls move the existing one to the new start
		// and scale.
		if (null == timeAxis) {
			timeAxis = new DateScale(rangeStart, scale);
			if (flag) {
				timeAxis.update(rangeStart, scale);
			}
		} else {
			// keep the timeline axis in sync with range
			timeAxis.update(rangeStart, scale);
		}

		// make sure things are repainted
		revalidate();
		// revalidate lets the layout pick up the new width from getPreferredSize before the
		// repaint.
		repaint();
	}

	/**
	 * paint the whole timeline panel
	 *
	 * @param g graphics context
	 */
	@Override
	public void paintComponent(Graphics g) {
		boolean flag = DebugFlags.enabled;
		Graphics2D g2d = (Graphics2D) g;
		// Set before super.paintComponent so the cleared area uses the grey background.
		setBackground(background);
		super.paintComponent(g2d);

		int height;
		int stopX;
		int tickBottom;
		float lineX1;
		float lineX2;
		float lineY1;
		float lineY2;
		float curr;
		float tickTop;
		float x;
		Line2D line;
		Date date;
		String text;

		// Shadows the static field and takes the date at x=0 from the axis instead.
		Date rangeStart = timeAxis.dateAt(0);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(rangeStart);

		// with the flag set, each view falls through into the next one
		switch (mode) {
			// day view
			case 0:
				height = 15;
				lineX1 = 0;
				// The baseline spans from x=0 to the x of rangeEnd, the same limit as stopX.
				lineX2 = timeAxis.positionOf(rangeEnd);
				lineY1 = height;
				lineY2 = height;
				g2d.setPaint(gridColor);
				line = new Line2D.Float(lineX1, lineY1, lineX2, lineY2);
				g2d.draw(line);

				stopX = (int) timeAxis.positionOf(rangeEnd);
				g2d.setFont(labelFont);

				// draw week labels
				int day = 0;
				tickTop = 0;
				tickBottom = height * 2;
				curr = 0;
				dayLabels:
				{
					// Week labels sit 280 px apart (7 days at 40 px); with the flag set only the
					// first label is drawn.
					while (curr <= stopX) {
						date = timeAxis.dateAt(curr);
						text = dayFormat.format(date);
						g2d.setPaint(textColor);
						g2d.drawString(text, curr + 2.0F, height - 2);
						g2d.setPaint(gridColor);
						line.setLine(curr, tickTop, curr, tickBottom);
						g2d.draw(line);
						gc.setTime(date);
						curr += 280.0F;
						if (flag) {
							break dayLabels;
						}
					}
					// A closing tick is drawn at the first position past stopX.
					g2d.setPaint(gridColor);
					line.setLine(curr, tickTop, curr, tickBottom);
					g2d.draw(line);
					// Lower-row ticks start at the baseline so they don't cross the upper labels.
					tickTop = height;
				}

				// draw weekday names
				x = 0;
				do {
					// Returning here ends painting, so without the flag the next case is never
					// reached; with it, one column is drawn and control falls into case 1.
					if (x > stopX) {
						return;
					}
					int index = day % 7;
					g2d.setPaint(textColor);
					g2d.drawString(weekdayLetters.length() > index ? weekdayLetters.substring(index, index + 1) : "",
							x + 3.0F,
							height * 2 - 2);
					g2d.setPaint(gridColor);
					line.setLine(x, tickTop, x, tickBottom);
					g2d.draw(line);
					day++;
					gc.setTime(timeAxis.dateAt(x));
					x += 40.0F;
				} while (!flag);

			// weeks view
			case 1:
				height = 15;
				lineX1 = 0;
				lineX2 = timeAxis.positionOf(rangeEnd);
				lineY1 = height;
				lineY2 = height;
				g2d.setPaint(gridColor);
				line = new Line2D.Float(lineX1, lineY1, lineX2, lineY2);
				g2d.draw(line);

				stopX = (int) timeAxis.positionOf(rangeEnd);
				g2d.setFont(labelFont);

				// draw month names
				tickTop = 0;
				tickBottom = height * 2;
				float monthX = 0;
				date = timeAxis.dateAt(lineX1);
				curr = 0;
				monthLabels:
				{
					while (curr <= stopX) {
						text = monthFormat.format(date);
						g2d.setPaint(textColor);
						g2d.drawString(text, curr + 2.0F, height - 2);
						g2d.setPaint(gridColor);
						line.setLine(curr, tickTop, curr, height);
						g2d.draw(line);
						gc.setTime(date);
						// Month width is its day count times scale: a 31-day month at 40/3 px per
						// day is about 413 px.
						monthX += gc.getActualMaximum(Calendar.DAY_OF_MONTH) * scale;
						gc.add(Calendar.MONTH, 1);
						CalendarUtil.alignCalendar(gc, true);
						date = gc.getTime();
						curr = monthX;
						if (flag) {
							break monthLabels;
						}
					}
					g2d.setPaint(gridColor);
					line.setLine(stopX, tickTop, stopX, tickBottom);
					g2d.draw(line);
					// note: need to reset to the beginning!
					gc.setTime(timeAxis.dateAt(0));
					tickTop = height;
				}

				// draw numbers
				x = 0;
				do {
					if (x > stopX) {
						return;
					}
					// Day-of-month numbers every 3 days, which is 3*scale = 40 px in week view.
					text = Integer.toString(gc.get(Calendar.DAY_OF_MONTH));
					g2d.setPaint(textColor);
					g2d.drawString(text, x + 3.0F, height * 2 - 2);
					g2d.setPaint(gridColor);
					line.setLine(x, tickTop, x, tickBottom);
					g2d.draw(line);
					gc.add(Calendar.DAY_OF_MONTH, 3);
					x += 3 * scale;
				} while (!flag);

			// months view
			case 2:
				height = 15;
				lineX1 = 0;
				lineX2 = timeAxis.positionOf(rangeEnd);
				lineY1 = height;
				lineY2 = height;
				g2d.setPaint(gridColor);
				line = new Line2D.Float(lineX1, lineY1, lineX2, lineY2);
				g2d.draw(line);

				stopX = (int) timeAxis.positionOf(rangeEnd);
				g2d.setFont(labelFont);

				// draw month names
				tickTop = 0;
				tickBottom = height * 2;
				date = timeAxis.dateAt(lineX1);
				curr = 0;
				weekLabels:
				{
					while (curr <= stopX) {
						text = weekFormat.format(date);
						g2d.setPaint(textColor);
						g2d.drawString(text, curr + 2.0F, height - 2);
						g2d.setPaint(gridColor);
						line.setLine(curr, tickTop, curr, height);
						g2d.draw(line);
						gc.setTime(date);
						gc.add(Calendar.MONTH, 1);
						CalendarUtil.alignCalendar(gc, true);
						date = gc.getTime();
						// Unlike week view, the next month's x comes from the axis rather than a
						// running sum of month widths.
						curr = timeAxis.positionOf(date);
						if (flag) {
							break weekLabels;
						}
					}
					g2d.setPaint(gridColor);
					line.setLine(stopX, tickTop, stopX, tickBottom);
					g2d.draw(line);
					tickTop = height;
				}

				// draw week start days
				x = 0;
				do {
					if (x > stopX) {
						return;
					}
					gc.setTime(timeAxis.dateAt(x));
					// One second is added to the column's date before reading its day of month;
					// ticks sit 1 px left of the label origin.
					gc.add(Calendar.SECOND, 1);
					text = Integer.toString(gc.get(Calendar.DAY_OF_MONTH));
					g2d.setPaint(textColor);
					g2d.drawString(text, x + 3.0F, height * 2 - 2);
					g2d.setPaint(gridColor);
					line.setLine(x - 1.0F, tickTop, x - 1.0F, tickBottom);
					g2d.draw(line);
					// 7*scale is 40 px in month view, so each column is one week.
					x += 7 * scale;
				} while (!flag);

			// quarter view
			case 3:
				height = 15;
				lineX1 = 0;
				lineX2 = timeAxis.positionOf(rangeEnd);
				lineY1 = height;
				lineY2 = height;
				g2d.setPaint(gridColor);
				line = new Line2D.Float(lineX1, lineY1, lineX2, lineY2);
				g2d.draw(line);

				stopX = (int) timeAxis.positionOf(rangeEnd);
				g2d.setFont(labelFont);

				// draw quarter names
				tickTop = 0;
				tickBottom = height * 2;
				gc.setTime(timeAxis.dateAt(0));
				curr = 0;
				int top;
				quarterLabels:
				{
					while (curr <= stopX) {
						int q = CalendarUtil.quarterOf(gc.get(Calendar.MONTH)); // quarter
						// Labels combine the quarter number from quarterOf with gc's year via
						// Messages.formatLabel.
						text = Messages.formatLabel(q, gc.get(Calendar.YEAR));
						g2d.setPaint(textColor);
						g2d.drawString(text, curr + 2.0F, height - 2);
						g2d.setPaint(gridColor);
						line.setLine(curr - 1.0F, tickTop, curr - 1.0F, height);
						g2d.draw(line);
						q++;
						top = q;
						if (flag) {
							break quarterLabels;
						}
						// After the increment, a quarter past 4 rolls the year forward and
						// restarts at January; otherwise quarter q starts at month q*3-3, e.g. q=3
						// gives month 6.
						if (top > 4) {
							gc.roll(Calendar.YEAR, 1);
							gc.set(Calendar.MONTH, 0);
							if (flag) {
								gc.set(Calendar.MONTH, q * 3 - 3);
							}
						} else {
							gc.set(Calendar.MONTH, q * 3 - 3);
						}
						CalendarUtil.alignCalendar(gc, true);
						// 120 px is three 40 px month columns.
						curr += 120.0F;
					}
					g2d.setPaint(gridColor);
					line.setLine(stopX, tickTop, stopX, tickBottom);
					g2d.draw(line);
					// Month ticks below then start at the baseline, y=15.
					top = height;
				}

				// draw months
				tickTop = top;
				gc.setTime(timeAxis.dateAt(0));
				x = 0;
				do {
					if (x > stopX) {
						return;
					}
					date = gc.getTime();
					text = quarterFormat.format(date);
					g2d.setPaint(textColor);
					// Month text uses tickBottom-2, i.e. y=28.
					g2d.drawString(text, x + 3.0F, tickBottom - 2);
					g2d.setPaint(gridColor);
					line.setLine(x - 1.0F, tickTop, x - 1.0F, tickBottom);
					g2d.draw(line);
					gc.add(Calendar.MONTH, 1);
					x += 40.0F;
				} while (!flag);

			// years view
			case 4:
				height = 15;
				lineX1 = 0;
				lineX2 = timeAxis.positionOf(rangeEnd);
				lineY1 = height;
				lineY2 = height;
				g2d.setPaint(gridColor);
				line = new Line2D.Float(lineX1, lineY1, lineX2, lineY2);
				g2d.draw(line);

				stopX = (int) timeAxis.positionOf(rangeEnd);
				g2d.setFont(labelFont);

				// draw years
				tickTop = 0;
				tickBottom = height * 2;
				gc.setTime(timeAxis.dateAt(0));
				x = 0;
				yearLabels:
				{
					while (x <= stopX) {
						date = gc.getTime();
						text = yearFormat.format(date);
						g2d.setPaint(textColor);
						g2d.drawString(text, x + 2.0F, height - 2);
						g2d.setPaint(gridColor);
						line.setLine(x - 1.0F, tickTop, x - 1.0F, height);
						g2d.draw(line);
						// roll raises only the year field; 480 px below is twelve 40 px months.
						gc.roll(Calendar.YEAR, 1);
						CalendarUtil.alignCalendar(gc, true);
						x += 480.0F;
						if (flag) {
							break yearLabels;
						}
					}
					g2d.setPaint(gridColor);
					line.setLine(stopX, tickTop, stopX, tickBottom);
					g2d.draw(line);
					tickTop = height;
					// Resets to the axis start so month letters begin at x=0.
					gc.setTime(timeAxis.dateAt(0));
				}

				// draw months
				x = 0;
				do {
					if (x > stopX) {
						// Break rather than return, so control reaches the break that ends the
						// switch.
						break;
					}
					int month = gc.get(Calendar.MONTH);
					text = monthLetters.length() > month ? monthLetters.substring(month, month + 1) : "";
					g2d.setPaint(textColor);
					g2d.drawString(text, x + 5.0F, height * 2 - 2);
					g2d.setPaint(gridColor);
					line.setLine(x - 1.0F, tickTop, x - 1.0F, tickBottom);
					g2d.draw(line);
					gc.add(Calendar.MONTH, 1);
					x += 40.0F;
				} while (!flag);
				break;
			default:
				// An unknown mode leaves only the cleared background.
				return;
		}
	}

	/**
	 * reports the preferred size for it to be drawn
	 *
	 * @return  calculated size given the time scaling and rendering timeline
	 */
	@Override
	public Dimension getPreferredSize() {
		// Width is the x of rangeEnd and height 30, two 15 px rows; before setViewMode the default
		// size is used.
		if (timeAxis != null && null != rangeEnd) {
			int stopX = (int) timeAxis.positionOf(rangeEnd);
			return new Dimension(stopX, 30);
		} else {
			return super.getPreferredSize();
		}
	}

	/**
	 * Null until setViewMode has run.
	 */
	public static Date getRangeStart() {
		return rangeStart;
	}

	public static Date getRangeEnd() {
		return rangeEnd;
	}

	/**
	 * Filled in the static initializer by XORing each char with a key chosen by its position
	 * modulo 5; index 0 and 2 are localized, the others are date patterns.
	 */
	private static final String[] strings;

	static {
		String[] encoded = {"", "", "", "", "", "", ""};
		strings = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
					case 0:
						key = 63;
						break;
					case 1:
						key = 35;
						break;
					case 2:
						key = 117;
						break;
					case 3:
						key = 105;
						break;
					default:
						key = 90;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			strings[n] = new String(chars).intern();
		}
	}

}
