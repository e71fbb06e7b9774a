/*
 * Paints the two-band date ruler that sits above a timeline: dates along the top band, finer marks
 * along the bottom band, out to the model's end date. Colours, date formats and the label font are
 * fixed when the panel is built. Positions come from the model's DateScale. The view type picks
 * which pair of units is drawn. refresh must be called after the owner swaps its model, because
 * the panel keeps its own reference to the model, and painting and sizing both read it.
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
 * Renders calendar labels.
 */
public class CalendarPanel extends JPanel
{
    /**
     * Cached from the owner in the constructor and again in refresh; every paint and size query
     * reads scale, end date, view type and step width from it.
     */
    TimelineModel model;
    TaskTab owner;
    Color backgroundColor = null;
    Color gridColor = null;
    Color textColor = null;
    SimpleDateFormat dayFormat = null;
    SimpleDateFormat shortMonthFormat = null;
    SimpleDateFormat longMonthFormat = null;
    SimpleDateFormat quarterFormat = null;
    SimpleDateFormat yearFormat = null;
    Font labelFont = null;
    /**
     * One character per weekday. The day-mark loop indexes it by column count modulo 7, and a
     * shorter string yields blank labels instead of an exception.
     */
    final String dayNames = Messages
            .localize(strings[6]);
    /**
     * One character per month, indexed by Calendar.MONTH (0 to 11) in the year view; months past
     * the string's length get an empty label.
     */
    final String monthNames = Messages
            .localize(strings[1]);

    public CalendarPanel(TaskTab owner)
    {
        super();
        boolean flag = TaskTab.flowFlag;
        // Only ribbon mode with the shared flag clear gets the lighter background; grid and text
        // colours come out the same on both branches.
        if (MainWindow.isRibbonMode() && !flag) {
            backgroundColor = new Color(223, 227, 232);
            gridColor = new Color(120, 120, 120);
            textColor = Color.BLACK;
        } else {
            backgroundColor = new Color(200, 200, 200);
            gridColor = new Color(120, 120, 120);
            textColor = Color.BLACK;
        }
        dayFormat = new SimpleDateFormat(strings[0]);
        shortMonthFormat = new SimpleDateFormat(strings[4]);
        longMonthFormat = new SimpleDateFormat(strings[5]);
        quarterFormat = new SimpleDateFormat(strings[3]);
        yearFormat = new SimpleDateFormat(strings[2]);
        labelFont = new Font(UiHelper.getFont().getName(), Font.PLAIN, 10);
        this.owner = owner;
        model = owner.getModel();
        // Double buffering is switched off for this panel alone, so painting goes straight to the
        // graphics the parent supplies.
        setDoubleBuffered(false);
        // In debug mode each new panel flips the static flowFlag after reading it, so the next
        // panel built sees the opposite value.
        if (MainWindow.debugMode) {
            TaskTab.flowFlag = !flag;
        }
    }

    public void refresh()
    {
        // Re-reads the model because the owner may now hold a different one; revalidate lets
        // getPreferredSize pick up a new end date before the repaint.
        model = owner.getModel();
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics)
    {
        // while set, each view stops after one mark and falls through into the next view
        final boolean flag = TaskTab.flowFlag;
        final Graphics2D g2d = (Graphics2D) graphics;
        // The background must be set before super.paintComponent, which fills the opaque panel
        // with it.
        setBackground(backgroundColor);
        super.paintComponent(g2d);

        DateScale scale = model.getScale();
        // With no scale, only the background is painted; getPreferredSize falls back the same way.
        if (scale == null) return;

        // The calendar starts at the date under x = 0. Each view then moves it forward
        // independently of the date variables.
        Date startDate = scale.toDate(0.0F);
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(startDate);

        Date endDate = model.getEndDate();
        switch (model.getViewType()) {
            case 0: {
                // Divider at y = 15 splits the 30-pixel panel into a label band on top (text
                // baseline 13) and a mark band below (baseline 28).
                float xEnd = scale.toPosition(endDate);
                g2d.setPaint(gridColor);
                Line2D ln = new Line2D.Float(0.0F, 15.0F, xEnd, 15.0F);
                g2d.draw(ln);

                // Truncated to int, so a mark is drawn only while its float position is at most
                // this whole pixel.
                int xLast = (int) scale.toPosition(endDate);
                int scaleHeight = 15;
                g2d.setFont(labelFont);
                int dayIndex = 0;
                float yTop = 0.0F;
                float yBottom = 30.0F;

                /* marks weeks */
                Date date = scale.toDate(0.0F);
                float x = 0.0F;
                while (true) {
                    // Once past the end, one closing line is drawn at the overshooting x (the
                    // other views draw it at xLast). Lifting yTop to 15 keeps the later day ticks
                    // in the lower band only.
                    if (!(x <= xLast)) {
                        g2d.setPaint(gridColor);
                        ln.setLine(x, yTop, x, yBottom);
                        g2d.draw(ln);
                        yTop = scaleHeight;
                        break;
                    }
                    String label = dayFormat.format(date);
                    g2d.setPaint(textColor);
                    g2d.drawString(label, x + 2, scaleHeight - 2);

                    g2d.setPaint(gridColor);
                    ln.setLine(x, yTop, x, yBottom);
                    g2d.draw(ln);

                    // One week per top label. The pixel advance uses the step width looked up at
                    // the new date, times seven.
                    cal.add(Calendar.DAY_OF_MONTH, 7);
                    date = cal.getTime();
                    x += 7.0F * model.getStep(cal);
                    if (flag) break;
                }

                /* marks days of week */
                float xMark = 0.0F;
                do {
                    // Ends the whole paint, so with the flag clear the later cases are never
                    // reached.
                    if (!(xMark <= xLast)) return;
                    // Counts columns from the left edge, not the real weekday of the start date.
                    // For example, the tenth mark (dayIndex 9) takes character 2 of dayNames.
                    int k = dayIndex % 7;
                    g2d.setPaint(textColor);
                    g2d.drawString(dayNames.length() > k ? dayNames.substring(k, k + 1) : "", xMark + 3, 28.0F);

                    g2d.setPaint(gridColor);
                    ln.setLine(xMark, yTop, xMark, yBottom);
                    g2d.draw(ln);

                    dayIndex++;
                    // The calendar is reset to the date under each mark so that getStep sees that
                    // day. The week loop above left it a week or more ahead.
                    cal.setTime(scale.toDate(xMark));
                    xMark += model.getStep(cal);
                } while (!flag);
            }
            // Month names in the top band and day-of-month numbers every third step below.
            case 1: {
                float xEnd = scale.toPosition(endDate);
                g2d.setPaint(gridColor);
                Line2D ln = new Line2D.Float(0.0F, 15.0F, xEnd, 15.0F);
                g2d.draw(ln);

                int xLast = (int) scale.toPosition(endDate);
                int scaleHeight = 15;
                g2d.setFont(labelFont);
                float yTop = 0.0F;
                float yBottom = 30.0F;

                /* marks months */
                Date date = scale.toDate(0.0F);
                float x = 0.0F;
                while (true) {
                    // The closing line sits at xLast, and yTop drops to 15 for the lower-band
                    // ticks.
                    if (!(x <= xLast)) {
                        g2d.setPaint(gridColor);
                        ln.setLine(xLast, yTop, xLast, yBottom);
                        g2d.draw(ln);
                        yTop = scaleHeight;
                        break;
                    }
                    String label = shortMonthFormat.format(date);
                    g2d.setPaint(textColor);
                    g2d.drawString(label, x + 2, scaleHeight - 2);

                    g2d.setPaint(gridColor);
                    // Month ticks run only from yTop down to the divider; the full-height line is
                    // left to the lower band.
                    ln.setLine(x, yTop, x, scaleHeight);
                    g2d.draw(ln);

                    // Steps to the next month by setting MONTH one higher and passing the calendar
                    // through CalendarUtil.normalize. The next x is then taken from the scale
                    // rather than added up from step widths.
                    cal.setTime(date);
                    cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
                    CalendarUtil.normalize(cal, true);
                    date = cal.getTime();
                    x = scale.toPosition(date);
                    if (flag) break;
                }

                /* marks every third day */
                float xMark = 0.0F;
                // Each label is the day of month at the mark's own date. For example, a mark on
                // the 4th shows "4", and the next mark lies three step widths to the right.
                do {
                    if (!(xMark <= xLast)) return;
                    cal.setTime(scale.toDate(xMark));
                    String label = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
                    g2d.setPaint(textColor);
                    g2d.drawString(label, xMark + 3, 28.0F);

                    g2d.setPaint(gridColor);
                    ln.setLine(xMark, yTop, xMark, yBottom);
                    g2d.draw(ln);

                    // Advances by three step widths taken at the current mark's date, so uneven
                    // step widths shift later marks accordingly.
                    xMark += 3.0F * model.getStep(cal);
                } while (!flag);
            }
            // Same as the month view above, except with long month names on top and marks every
            // seven step widths below.
            case 2: {
                float xEnd = scale.toPosition(endDate);
                g2d.setPaint(gridColor);
                Line2D ln = new Line2D.Float(0.0F, 15.0F, xEnd, 15.0F);
                g2d.draw(ln);

                int xLast = (int) scale.toPosition(endDate);
                int scaleHeight = 15;
                g2d.setFont(labelFont);
                float yTop = 0.0F;
                float yBottom = 30.0F;

                /* marks months */
                Date date = scale.toDate(0.0F);
                float x = 0.0F;
                while (true) {
                    if (!(x <= xLast)) {
                        g2d.setPaint(gridColor);
                        ln.setLine(xLast, yTop, xLast, yBottom);
                        g2d.draw(ln);
                        yTop = scaleHeight;
                        break;
                    }
                    String label = longMonthFormat.format(date);
                    g2d.setPaint(textColor);
                    g2d.drawString(label, x + 2, scaleHeight - 2);

                    g2d.setPaint(gridColor);
                    ln.setLine(x, yTop, x, scaleHeight);
                    g2d.draw(ln);

                    cal.setTime(date);
                    cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
                    CalendarUtil.normalize(cal, true);
                    date = cal.getTime();
                    x = scale.toPosition(date);
                    if (flag) break;
                }

                /* marks every seventh day */
                float xMark = 0.0F;
                do {
                    if (!(xMark <= xLast)) return;
                    cal.setTime(scale.toDate(xMark));
                    String label = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
                    g2d.setPaint(textColor);
                    g2d.drawString(label, xMark + 3, 28.0F);

                    g2d.setPaint(gridColor);
                    ln.setLine(xMark, yTop, xMark, yBottom);
                    g2d.draw(ln);

                    xMark += 7.0F * model.getStep(cal);
                } while (!flag);
            }
            // Quarter labels on top, built by Messages.formatLabel from quarter and year; one tick
            // per month below, labelled with quarterFormat.
            case 3: {
                float xEnd = scale.toPosition(endDate);
                g2d.setPaint(gridColor);
                Line2D ln = new Line2D.Float(0.0F, 15.0F, xEnd, 15.0F);
                g2d.draw(ln);

                int xLast = (int) scale.toPosition(endDate);
                int scaleHeight = 15;
                g2d.setFont(labelFont);
                float yTop = 0.0F;
                float yBottom = 30.0F;

                /* marks quarters */
                Date date = scale.toDate(0.0F);
                float x = 0.0F;
                // quarter holds the value from CalendarUtil.quarterOf and then the next quarter
                // number. monthTop is the y where the lower-band month lines start, set to 15 on
                // the normal exit.
                int quarter;
                int monthTop;
                while (true) {
                    if (!(x <= xLast)) {
                        g2d.setPaint(gridColor);
                        ln.setLine(xLast, yTop, xLast, yBottom);
                        g2d.draw(ln);
                        monthTop = scaleHeight;
                        break;
                    }
                    cal.setTime(date);
                    quarter = CalendarUtil.quarterOf(cal.get(Calendar.MONTH));
                    String label = Messages.formatLabel(quarter, cal.get(Calendar.YEAR));
                    g2d.setPaint(textColor);
                    g2d.drawString(label, x + 2, scaleHeight - 2);

                    g2d.setPaint(gridColor);
                    ln.setLine(x, yTop, x, scaleHeight);
                    g2d.draw(ln);

                    // Computes the first month of the next quarter. For example, quarter 2 becomes
                    // 3, so MONTH is set to 3 * 3 - 3 = 6. A result above 4 wraps to month 0 of
                    // the following year.
                    quarter = quarter + 1;
                    monthTop = quarter;
                    if (flag) break;
                    if (monthTop > 4) {
                        cal.add(Calendar.YEAR, 1);
                        cal.set(Calendar.MONTH, 0);
                        if (flag) {
                            cal.set(Calendar.MONTH, quarter * 3 - 3);
                        }
                    } else {
                        cal.set(Calendar.MONTH, quarter * 3 - 3);
                    }
                    CalendarUtil.normalize(cal, true);
                    date = cal.getTime();
                    x = scale.toPosition(date);
                }

                /* marks months */
                float yMonthTop = monthTop;
                float xMark = 0.0F;
                do {
                    if (!(xMark <= xLast)) return;
                    Date markDate = scale.toDate(xMark);
                    cal.setTime(markDate);

                    String label = quarterFormat.format(markDate);
                    g2d.setPaint(textColor);
                    g2d.drawString(label, xMark + 3, 28.0F);

                    g2d.setPaint(gridColor);
                    ln.setLine(xMark, yMonthTop, xMark, yBottom);
                    g2d.draw(ln);

                    // Adding one month keeps the day of month of the mark's date, and the next
                    // mark is placed wherever the scale maps that date.
                    cal.add(Calendar.MONTH, 1);
                    xMark = scale.toPosition(cal.getTime());
                } while (!flag);
            }
            // Year labels on top and one month initial per month below. This is the last view; its
            // return ends the switch on every path.
            case 4: {
                float xEnd = scale.toPosition(endDate);
                g2d.setPaint(gridColor);
                Line2D ln = new Line2D.Float(0.0F, 15.0F, xEnd, 15.0F);
                g2d.draw(ln);

                int xLast = (int) scale.toPosition(endDate);
                int scaleHeight = 15;
                g2d.setFont(labelFont);
                float yTop = 0.0F;
                float yBottom = 30.0F;

                /* marks years */
                Date date = scale.toDate(0.0F);
                float x = 0.0F;
                while (true) {
                    if (!(x <= xLast)) {
                        g2d.setPaint(gridColor);
                        ln.setLine(xLast, yTop, xLast, yBottom);
                        g2d.draw(ln);
                        yTop = scaleHeight;
                        break;
                    }
                    cal.setTime(date);
                    String label = yearFormat.format(date);
                    g2d.setPaint(textColor);
                    g2d.drawString(label, x + 2, scaleHeight - 2);

                    g2d.setPaint(gridColor);
                    ln.setLine(x, yTop, x, scaleHeight);
                    g2d.draw(ln);

                    // Moves to January of the next year, then applies CalendarUtil.normalize as
                    // the month views do, before mapping that date to x.
                    cal.add(Calendar.YEAR, 1);
                    cal.set(Calendar.MONTH, 0);
                    CalendarUtil.normalize(cal, true);
                    date = cal.getTime();
                    x = scale.toPosition(date);
                    if (flag) break;
                }

                /* marks months */
                float xMark = 0.0F;
                do {
                    if (!(xMark <= xLast)) return;
                    cal.setTime(scale.toDate(xMark));
                    // Zero-based month selects the initial. For example, a mark in March gives k =
                    // 2, the third character of monthNames.
                    int k = cal.get(Calendar.MONTH);
                    g2d.setPaint(textColor);
                    g2d.drawString(monthNames.length() > k ? monthNames.substring(k, k + 1) : "", xMark + 5, 28.0F);

                    g2d.setPaint(gridColor);
                    ln.setLine(xMark, yTop, xMark, yBottom);
                    g2d.draw(ln);

                    cal.add(Calendar.MONTH, 1);
                    xMark = scale.toPosition(cal.getTime());
                } while (!flag);
                return;
            }
            default:
                return;
        }
    }

    /**
     * The width is the pixel position of the model's end date, and the height of 30 matches the
     * painted bands. Without a scale, sizing is left to the JPanel default.
     */
    @Override
    public Dimension getPreferredSize()
    {
        if (model.getScale() != null) {
            int width = (int) model.getScale().toPosition(model.getEndDate());
            return new Dimension(width, 30);
        }
        return super.getPreferredSize();
    }

    /**
     * Filled once in the static block below. It supplies the date patterns for the five formats
     * and the keys passed to Messages.localize.
     */
    private static final String[] strings;

    static {
        // Fills slots 0 to 6 in order. Each source string has every character XORed with a key
        // chosen by its position modulo 5, and the result is interned. The switch then loads the
        // next source, and the default branch ends the loop after slot 6 is stored.
        String[] strs = new String[7];
        int strIndex = 0;
        String str = "";
        decode:
        while (true) {
            char[] chars = str.toCharArray();
            for (int i = 0, charsLen = chars.length; charsLen > i; i++) {
                char c = chars[i];
                switch (i % 5) {
                    case 0:
                        c = (char) (c ^ 74);
                        break;
                    case 1:
                        c = (char) (c ^ 46);
                        break;
                    case 2:
                        c = (char) (c ^ 85);
                        break;
                    case 3:
                        c = (char) (c ^ 27);
                        break;
                    default:
                        c = (char) (c ^ 51);
                        break;
                }
                chars[i] = c;
            }
            strs[strIndex] = new String(chars).intern();
            switch (strIndex) {
                case 0:
                    strIndex = 1;
                    str = "";
                    break;
                case 1:
                    strIndex = 2;
                    str = "";
                    break;
                case 2:
                    strIndex = 3;
                    str = "";
                    break;
                case 3:
                    strIndex = 4;
                    str = "";
                    break;
                case 4:
                    strIndex = 5;
                    str = "";
                    break;
                case 5:
                    strIndex = 6;
                    str = "";
                    break;
                default:
                    break decode;
            }
        }
        strings = strs;
    }
}
