/*
 * Renders each cell of the task table, either as a label styled from the row's detail record or,
 * for model column 190, as a panel of status icons. getTableCellRendererComponent maps the view
 * row and column to model indexes and sets the background. It then takes font and colour from the
 * category style or the row's line style, and finally sets text by column type or by model column
 * number. Icons, the base font, the font cache and the text buffer are static, so all instances
 * share them, and each constructor call replaces the shared base font. The static block fills the
 * string table before the icons load, because their file names are taken from it.
 */
package com.brabeza.ribbon;

import com.brabeza.CellStyle;
import com.brabeza.ColumnRegistry;
import com.brabeza.DecimalFormatter;
import com.brabeza.DetailRecord;
import com.brabeza.Duration;
import com.brabeza.StyleSet;
import com.brabeza.spv.data.shadowData.Annotation;
import com.brabeza.spv.data.shadowData.AnnotationsUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** 
 * A cell renderer for the task-table.
 */ 
public  class  CellRenderer extends  DefaultTableCellRenderer    {

	/**
	 * Model that supplies visible-row mapping, detail records, cell values, row colours and column
	 * alignment.
	 */
	private TaskTableModel tableModel = null;
	
	/**
	 * Background for unselected rows, and for every row in alternate mode.
	 */
	private Color rowBackground;
	private Color selectedBackground;
	private Color foreground;
	/**
	 * Colour used for inactive or dimmed rows; it overrides any style colour.
	 */
	private Color dimForeground;
	
	/**
	 * Tree icons for column 1: leaf rows, expanded summaries and collapsed summaries.
	 */
	public static final ImageIcon leafIcon;
	public static final ImageIcon expandedIcon;
	public static final ImageIcon collapsedIcon;
	
	/**
	 * Shared labels added to the info panel of column 190. Adding a label to a new panel removes
	 * it from its previous parent, so each label is reused on every render.
	 */
	private static JLabel infoIcon;
	private static JLabel dateIcon;
	private static JLabel noteIcon;
	private static JLabel linkIcon;
	private static JLabel lockIcon;

	private static Font baseFont;
	/**
	 * Fonts created by findFont, searched linearly and only appended to.
	 */
	private static LinkedList<Font> fontCache;

	/**
	 * Shared scratch buffer for time-span text, cleared at the start of each render call.
	 */
	private static StringBuffer textBuffer;
	/**
	 * Table of 21 strings used as resource names, patterns, separators and message keys.
	 */
	private static final String[] strings = new String[21];
	
	static {
		// decode the string table
		String __s = "", __r = "";
		// Slot counter: the default case fills slot 0 on the first pass, each later case fills the
		// next slot, and case 19 fills slot 20 and leaves the loop.
		int __pos = -1;
		while (true) {
			char[] __cs = __s.toCharArray();
			// Each character is XORed with a key that repeats every five positions.
			for (int __p = 0, __l = __cs.length; __p < __l; __p++)
				__cs[__p] ^= (__p % 5 == 0) ? 59 : (__p % 5 == 1) ? 57 : (__p % 5 == 2) ? 123 : (__p % 5 == 3) ? 85 : 94;
			__r = new String(__cs).intern();
			switch (__pos) {
				case  0: strings[1] = __r; __pos = 1; __s = "";continue;
				case  1: strings[2] = __r; __pos = 2; __s = "";continue;
				case  2: strings[3] = __r; __pos = 3; __s = "";continue;
				case  3: strings[4] = __r; __pos = 4; __s = "";continue;
				case  4: strings[5] = __r; __pos = 5; __s = "";continue;
				case  5: strings[6] = __r; __pos = 6; __s = "";continue;
				case  6: strings[7] = __r; __pos = 7; __s = "";continue;
				case  7: strings[8] = __r; __pos = 8; __s = "";continue;
				case  8: strings[9] = __r; __pos = 9; __s = "";continue;
				case  9: strings[10] = __r; __pos = 10; __s = "";continue;
				case  10: strings[11] = __r; __pos = 11; __s = "";continue;
				case  11: strings[12] = __r; __pos = 12; __s = "";continue;
				case  12: strings[13] = __r; __pos = 13; __s = "";continue;
				case  13: strings[14] = __r; __pos = 14; __s = "";continue;
				case  14: strings[15] = __r; __pos = 15; __s = "";continue;
				case  15: strings[16] = __r; __pos = 16; __s = "";continue;
				case  16: strings[17] = __r; __pos = 17; __s = "";continue;
				case  17: strings[18] = __r; __pos = 18; __s = "";continue;
				case  18: strings[19] = __r; __pos = 19; __s = "";continue;
				case  19: strings[20] = __r; break;
				default: strings[0] = __r; __pos = 0; __s = "";continue;
			}
			break;
		}
		
		// Icons load from the resource path plus a table entry, so the loop above must have
		// finished first.
		leafIcon = new ImageIcon(UiHelper.getResourcePath() + strings[20]);
		expandedIcon = new ImageIcon(UiHelper.getResourcePath() + strings[16]);
		collapsedIcon = new ImageIcon(UiHelper.getResourcePath() + strings[15]);

		infoIcon = new JLabel(new ImageIcon(UiHelper.getResourcePath() + strings[19]));
		dateIcon = new JLabel(new ImageIcon(UiHelper.getResourcePath() + strings[17]));
		noteIcon = new JLabel(new ImageIcon(UiHelper.getResourcePath() + strings[18]));
		linkIcon = new JLabel(new ImageIcon(UiHelper.getResourcePath() + strings[14]));
		lockIcon = new JLabel(new ImageIcon(UiHelper.getResourcePath() + strings[13]));

		baseFont = null;
		fontCache = new LinkedList < Font > ();
		textBuffer = new StringBuffer();
	}


	/** 
	 * Creates a new instance of CellRenderer.
	 *
	 */ 
	public CellRenderer(TaskTableModel tableModel) {
		// Default colours; the selected background is a light blue (220, 220, 255).
		this.tableModel = tableModel;
	
		rowBackground = Color.WHITE;
		selectedBackground = new Color(220, 220, 255);
		foreground = Color.BLACK;
		dimForeground = Color.GRAY;
		
		// Plain variant of the UI font at the renderer's own font size, shared by all instances.
		baseFont = new Font(UiHelper.getFont().getName(), Font.PLAIN,
		                     getFont().getSize());
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus, int rowIndex, int columnIndex)  {
		// The super call sets the text from value and resets colours and the border, which is why
		// the indent border set for column 1 does not carry over to other cells.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, 
		                                     rowIndex, columnIndex);

		// Negative indices get a blank cell and skip every model lookup.
		if (rowIndex < 0 || columnIndex < 0) {
			setText("");
			return this;
		}

		setIcon(null);
		setToolTipText(null);
		// Clears state left by the previous cell, since one renderer component is reused for every
		// cell.
		textBuffer.setLength(0);
		setFont(baseFont);
		setForeground(foreground);

		// Model indexes are used from here on, so every column number compared below is a model
		// column.
		int row = tableModel.getVisibleIndex(rowIndex);
		int column = table.convertColumnIndexToModel(columnIndex);
		DetailRecord detail = tableModel.getItem(row);

		// Set background
		if (isSelected) {
			setBackground(selectedBackground);
		}
		// In alternate mode this branch also runs for selected rows and always applies
		// rowBackground, replacing the selection colour. In normal mode an unselected row with
		// model colour c gets c, and gets white when there is none.
		if (!isSelected || TaskTab.alternate) {
			Color backColor = tableModel.getRowColor(row);
			if (backColor != null)
				setBackground(TaskTab.alternate ? rowBackground : backColor);
			else
				setBackground(rowBackground);
		}

		// Without a detail record only the background is styled, and the text keeps what the super
		// call set.
		if (detail == null)
			return this;

		// A null value is replaced with an empty string, so later toString calls and String casts
		// work on a non-null value.
		if (value == null)
			value = "";

		boolean expandable = tableModel.isExpandable(row);
		boolean active = detail.isActive();

		//
		// set style for column displaying task category
		//
		StyleSet styleSet = MainWindow.getCurrentTab().getStyleSet();
		CellStyle categoryStyle = null;
		if (null != styleSet)
			categoryStyle = styleSet.getStyle(column, detail.getCategory());

		if (null != categoryStyle) {
			int style = 0;
			// Expandable (summary) rows are always bold under a category style.
			if(categoryStyle.isBold() || tableModel.isExpandable(row)){
				style |= Font.BOLD;
			}
			if(categoryStyle.isItalic()){
				style |= Font.ITALIC;
			}
			if (categoryStyle.isMarked()) {
				// no effect on rendering
			}
			String fontName = categoryStyle.getFontName();
			// A font name equal to entry 11 is replaced by the UI font's name.
			if (fontName.equals(strings[11]))
				fontName = UiHelper.getFont().getName();
			setFont(findFont(fontName, style, categoryStyle.getFontSize()));
			setForeground(categoryStyle.getColor());
		}


		//
		// Set style of the task line
		//
		if (null == categoryStyle || TaskTab.alternate) {
			// Applies when there is no category style, or in alternate mode. Without a style set,
			// the built-in summary or task style is used. With one, precedence is value 191, then
			// expandable, then value 11, then value 189, else the default style; alternate mode
			// always reaches the default style.
			CellStyle lineStyle = expandable ? StyleSet.DEFAULT_SUMMARY_STYLE : StyleSet.DEFAULT_TASK_STYLE;
			if (null != styleSet) {
				if ((Boolean) detail.getValue(191) && !TaskTab.alternate)
					lineStyle = styleSet.getOverdueStyle();
				else if (expandable && !TaskTab.alternate)
					lineStyle = styleSet.getSummaryStyle();
				else if ((Boolean) detail.getValue(11) && !TaskTab.alternate)
					lineStyle = styleSet.getStartedStyle();
				else if ((Boolean) detail.getValue(189) && !TaskTab.alternate)
					lineStyle = styleSet.getCompletedStyle();
				else
					lineStyle = styleSet.getDefaultStyle();
			}

			Font font = findFont(lineStyle.getFontName(), styleFlags(lineStyle.isItalic(), lineStyle.isBold()),
				                 lineStyle.getFontSize());

			// Inactive rows get a strikethrough font derived on every call; derived fonts are not
			// stored in fontCache.
			if (!active) {
				Hashtable hash = new Hashtable();
				hash.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
				font = font.deriveFont(hash);
			}
			
			setFont(font);
			setForeground(lineStyle.getColor());
		}

		if (!active || detail.isDimmed()) {
			setForeground(dimForeground);
		}

		// Alignment comes from the model column's alignment mapped to a JLabel constant.
		setHorizontalAlignment(tableModel.getColumn(table.convertColumnIndexToModel(
														columnIndex)).getAlignment().getJLabelAlign());

		// Unformatted details keep the plain super text and skip all type- and column-specific
		// formatting.
		if (detail.isUnformatted()) {
			return this;
		}
		
		// Typed columns return inside this switch, so the column-number switch below is reached
		// only by columns of other types.
		switch (ColumnRegistry.getColumnInfo(column).getType()) {
			case INTEGER:
				NumberFormat numberFormat = MainWindow.getCurrentDocument().getNumberFormat();
				Double num = value instanceof Double ? (Double) value : null;
				// Text changes only for a non-NaN Double with a number format present; otherwise
				// the super text stays.
				if (null != num && !num.isNaN() && numberFormat != null ) 
					setText(numberFormat.format(num.doubleValue()));
			
				return this;
				
			case TIMESPAN:
				if (column == 183) {
					Duration dur = (Duration) detail.getValue(183);
					// Amount is divided by hours per day: 16 with 480 minutes per day gives 480 /
					// 60 = 8 and 16 / 8 = 2.0 days.
					if (dur.getCalendar().getDisplayUnit() == com.brabeza.TimeUnit.DAYS) {
						TimeSpan ts = new TimeSpan(dur.getAmount() /
								((double) dur.getCalendar().getMinutesPerDay() / 60d),
								com.brabeza.TimeUnit.DAYS);
						textBuffer.append(ts.describe());
	
					}
					else if (value instanceof TimeSpan){
						textBuffer.append(((TimeSpan) value).describe());
					}
					else if (value instanceof String)
						textBuffer.append((String) value);
				}
				else if (value instanceof String) {
					textBuffer.append((String) value);
				} 				
				else {
					// Other timespan columns need a String or TimeSpan value; any other non-null
					// type fails this cast.
					textBuffer.append(((TimeSpan) value).describe());
					if (column == 4 && detail.getValue(61).equals(Boolean.TRUE))
						textBuffer.append("");
				}
				
				setText(textBuffer.toString());
				
				return this;
		} 
		
		switch (column) {

			case 1: // tree column: icon and indentation by level
				String subj = (String) tableModel.getCellValue(row, column);
				if (subj == null) 
					subj = "";
				else 
					setToolTipText(subj.trim());
	
				if (expandable) {
					setIcon(tableModel.isExpanded(row)?expandedIcon:collapsedIcon);
					 if(TaskTab.alternate){
						 setIcon(leafIcon);
					 }
				}
				else {
					setIcon(leafIcon);
				}
				
				int level = 0;
				// Tree indent comes from model column 8: level 3 gives a 30-pixel left inset, and
				// a missing level gives none.
				Integer lvl = (Integer) tableModel.getCellValue(row, 8);
				if (lvl != null)
					level = lvl.intValue();
				setBorder(BorderFactory.createEmptyBorder(0, level * 10, 0, 0));
	
				break;
	
			case 6:
				String factor = (String) tableModel.getCellValue(row, column);
				if (factor != null && factor.length() > 0) {
					setToolTipText(factor.trim());
				}
				break;
	
			case 9:
				setText((String)tableModel.getCellValue(row, column));
				break;

			case 139:
				setText((String)tableModel.getCellValue(row, column));
				break;
	
			case 185:
			case 186:
			case 187:
				setForeground(Color.BLUE);
				break;


			case 98:
			case 99:
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109:
			case 110:
			case 111:
			case 112:
			case 113:
			case 114:
			case 115:
			case 116:
			case 117:
				// For model columns 98 to 117, a non-NaN Double is formatted with pattern entry 8,
				// '.' and ','. Any other value, such as the empty string substituted above, fails
				// the cast and is shown through toString.
				try {
					Double num = (Double) value;
					if (null != num && !num.isNaN()) 
						setText(new DecimalFormatter(strings[8], '.', ',').format(num));
				}
				catch (Exception e) {
					setText(value.toString());
				}
				break;
	
			case 184:
				String str = (String) value;
				
				if ( str != null && str.length() > 0 ) {
					// Resets to the UI font so that a bold or struck-through line style does not
					// apply to the notes cell.
					setFont(UiHelper.getFont()); // in case it was bold before
					setToolTipText(str.trim());
				}
				break;
	
			case 190:
				// display info
				String infoTitle = null, link = null, notes = null;

				boolean completed = false;

				Object o = detail.getValue(5);
				// The row counts as completed only when value 5 is an Integer equal to 100.
				if (o != null && o instanceof Integer) {
					int completePercent = Integer.valueOf(((Integer) o).intValue());
					if (completePercent == 100)
						 completed = true;
				}
				infoTitle = (String) tableModel.getCellValue(row, 25);
				Date informedDate = (Date) tableModel.getCellValue(row, 24);
				notes = (String) tableModel.getCellValue(row, 184);

				link = (String) tableModel.getCellValue(row, 185);
				// Falls back to column 186 when column 185 holds no link.
				if (null == link || link.length() < 1) {
					link = (String) tableModel.getCellValue(row, 186);
				}

				Annotation ann = AnnotationsUtils.findAnnotation(detail.getTask().getUniqueID());

				// With nothing to show (not completed, no informed date, no notes, no link, not
				// locked, no annotation) the plain label is returned.
				if (!completed && (null == infoTitle || null == informedDate) &&
				    (null == informedDate) && (null == notes || notes.length() <= 0) &&
				    (null == link || link.length() <= 0) &&
				    (detail.isLocked() != Boolean.TRUE) && (null == ann)) {
					return this;
				}

				JPanel pane = new JPanel();
				pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
				// The panel copies the label background already chosen, so selection and row
				// colours still show.
				pane.setBackground(getBackground());

				StringBuffer tip = new StringBuffer();
				
				if (completed) {
					pane.add(infoIcon);
					String date = "";
					Object ms = tableModel.getCellValue(row, 3);
					if (ms instanceof Date) 
						date = DateFormats.formatDate((Date) ms);
					tip.append(Messages.localize(strings[6]))
					.append(" ")
					.append(date)
					.append("");
				}

				// info details (title & date)
				if (null != infoTitle && null != informedDate) {
					pane.add(dateIcon);
					appendText(tip, new StringBuilder()
							.append(Messages.localize(strings[5]))
							.append(" ")
							.append("")
							.append(infoTitle)
							.append("")
							.append(" ")
							.append(Messages.localize(strings[2]))
							.append(" ")
							.append(DateFormats.formatDate(informedDate))
							.append("").toString());
				}

				if (null != notes && notes.length() > 0) {
					pane.add(noteIcon);

					// Notes longer than 200 characters are cut to 200 and followed by entry 9;
					// e.g. 250 characters keep the first 200. Only the first newline is removed.
					StringBuffer buff = new StringBuffer(notes.substring(0, Math
							.min(notes.length(), 200)));

					if (notes.length() > 200) {
						buff.append(strings[9]);
					}

					int pos = buff.indexOf("\n");
					if (pos > -1) {
						buff.deleteCharAt(pos);
					}

					buff.insert(0, Messages.localize(strings[1]) + strings[3] + "");
					buff.append("");

					appendText(tip, buff.toString());
				}

				// hyperlink
				if (null != link && link.length() > 0) {
					pane.add(linkIcon);

					appendText(tip, Messages.localize(strings[4])
							+ strings[3] + link);
				}

				// 'locked' icon
				if (detail.isLocked() == Boolean.TRUE) {
					pane.add(lockIcon);

					appendText(tip, new StringBuilder()
							.append(Messages.localize(strings[7]))
							.append(" ")
							.append("")
							.append(detail.getLockInfo())
							.append("")
							.toString());
				}

				// The annotation adds its text, or an empty string when it has none, plus an icon
				// chosen by its type.
				if (null != ann) {
					appendText(tip, Messages.localize(strings[10])+strings[3]+(ann.getText() != null ? ann.getText() : ""));
					pane.add(new JLabel(SelectionDialog.getIcon(ann.getType())));
				}

				pane.setToolTipText(tip.toString());
				pane.setBorder(BorderFactory.createEmptyBorder());

				// For column 190 the panel replaces the label entirely, with one tooltip joining
				// all entries in icon order.
				return pane;

			default:
					String className = null;
					if (value != null && value.getClass() != null)
						className = value.getClass().getName();
	
					// Date values in other columns are shown through DateFormats; all other values
					// keep the super text.
					if (className != null && value instanceof Date) {
						Date date = (Date) value;
						setText(DateFormats.formatDate(date));
					}
	
					break;
		}
		return this;
	}

	/**
	 * Joins tooltip entries with separator entry 12 placed only between entries, and trims each
	 * entry.
	 */
	private void appendText(StringBuffer txt, String text) {
		if (txt.length() > 0) txt.append(strings[12]);
		txt.append(text.trim());
	}

	/**
	 * Size is raised by 3 before lookup, so a request for size 9 yields a 12-point font. A cache
	 * entry matching name, style and size is returned as is. In alternate mode the first cached
	 * font is taken whatever its attributes. Otherwise a new font is created, and the chosen font
	 * is appended to the cache before being returned.
	 */
	private Font findFont(String name, int style, int size){
		size += 3;
		Font font = null;
		for (Font f : fontCache) {
			if(TaskTab.alternate) {
				font =f;
				break;
			}
			if (f.getName().equals(name) && f.getStyle() == style
			    && f.getSize() == size) {
				return f;
			}
			else if(TaskTab.alternate){
				continue;
			}
		}
		
		if (font == null) font = new Font(name, style, size);
		
		fontCache.add(font);
		
		return font;
	}

	/** 
	 * Converts style attributes to Java style flags.
	 *
	 * @param italic flag indicating if italic
	 * @param bold flag indicating if bold
	 *
	 * @return an int representing style flags as defined by java.awt.Font
	 */ 
	private int styleFlags(boolean italic, boolean bold) {
		// With both flags set the result is BOLD | ITALIC, which is 3 in java.awt.Font.
		int flags = 0;
		if (italic) {
			flags |= Font.ITALIC;
		}
		if (bold) {
			flags |= Font.BOLD;
		}
		return flags;
	}
   	
}
