/*
 * Builds a Swing tool bar of five filter combo boxes (status, type, date, level, resource) and
 * keeps a matching model of the chosen filter: filterValues holds one formatted criteria text per
 * FilterField ordinal, and selectedIndexes holds the matching combo positions. Date choices go
 * through applyPeriod, which turns the chosen period into criteria and hands them to setCriterion.
 * setCriterion stores the formatted text and rebuilds currentFilter as a TabFilter; when the main
 * window is modified and no report is busy, it also issues a FilterChangeCommand and tells the
 * owning view. setFilter goes the other way, loading a saved TabFilter into both lists and the
 * combos, with the updating flag raised so setCriterion only stores text meanwhile. In ribbon mode
 * the getXxxCombo(false) accessors return the ribbon panel's combos instead of this bar's own, and
 * the observer callbacks refill the level and resource lists as data arrives.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

import com.brabeza.Criterion;
import com.brabeza.CurrentRangeCriteria;
import com.brabeza.CustomRangeCriteria;
import com.brabeza.FixedRangeCriteria;
import com.brabeza.GroupCriteria;
import com.brabeza.PeriodCriteria;
import com.brabeza.PresetFiveCriteria;
import com.brabeza.PresetFourCriteria;
import com.brabeza.PresetOneCriteria;
import com.brabeza.PresetSixCriteria;
import com.brabeza.PresetThreeCriteria;
import com.brabeza.PresetTwoCriteria;
import com.brabeza.ResourceCriteria;
import com.brabeza.SingleDateCriteria;
import com.brabeza.TaskFilter;

/**
 * A tool bar holding the status, type, date, level and resource filter combo boxes.
 */
public class FilterToolBar extends JToolBar implements FilterHost, FilterObserver {
	/**
	 * One formatted criteria text per FilterField, indexed by ordinal in the order resetValues
	 * adds them (status, type, date, level, resource); it stays null until buildUi runs, so every
	 * method that reads it needs buildUi first.
	 */
	private ArrayList<String> filterValues = null;
	/**
	 * Combo positions in the same ordinal order as filterValues; slot 1 is the type combo, which
	 * resetValues and setFilter may set to defaultTypeIndex instead of 0.
	 */
	private int[] selectedIndexes = new int[] {0, 0, 0, 0, 0};
	private JComboBox statusCombo;
	private JComboBox typeCombo;
	private JComboBox dateCombo;
	private JComboBox levelCombo;
	private JComboBox resourceCombo;

	/**
	 * View told through viewChanged when setCriterion records a change; set by buildUi.
	 */
	private FilterableView owner = null;
	FilterSelection cachedSelection = null;

	/**
	 * Date combo position to restore when a date dialog in applyPeriod is cancelled.
	 */
	private int lastDateIndex = 0;
	/**
	 * Type position used when MainWindow.hasArguments() is true. The type list holds the default
	 * plus four options at positions 0 to 4, and with arguments (or in ribbon mode) buildUi
	 * appends texts[3], so position 5 is that sixth item.
	 */
	private int defaultTypeIndex = 5;
	/**
	 * Also decides the date list length in buildUi: false adds ten extra day, quarter, year and
	 * range periods. isVisible returns this flag.
	 */
	private boolean visible = false;
	SelectionHelper selectionHelper;

	/**
	 * A single IS_ANY_VALUE criterion built in buildUi; setCriterion falls back to it for a null
	 * or empty list, and refreshValues writes its text into every field.
	 */
	LinkedList<com.brabeza.Criterion> defaultCriteria = null;

	/**
	 * Filter last built or loaded; setCriterion replaces it with a new TabFilter that keeps its
	 * name.
	 */
	TabFilter currentFilter = null;

	/**
	 * Raised by setFilter while it moves the combos; while true, setCriterion stores only the text
	 * and leaves indexes, flags and currentFilter alone.
	 */
	private boolean updating = false;
	/**
	 * The level and resource listeners are kept so the bind methods can remove the old one before
	 * adding a new one, leaving exactly one attached.
	 */
	private Action levelAction = null;
	private Action resourceAction = null;
	/**
	 * Only the second constructor sets this; onRecordsChanged refills the level list only when it
	 * is non-null.
	 */
	private TaskTableModel source = null;
	/**
	 * Raised while the observer callbacks refill the level or resource combo.
	 */
	private boolean refreshing = false;

	/**
	 * Defaults are the first item of each combo and the initial filterValues entries written by
	 * resetValues.
	 */
	public final static String DEFAULT_STATUS;
	public final static String DEFAULT_TYPE;
	public final static String DEFAULT_DATE;
	public final static String DEFAULT_LEVEL;
	public final static String DEFAULT_RESOURCE;

	/**
	 * Period labels for the date combo; applyPeriod matches them with ==, so each keeps its own
	 * String instance.
	 */
	public final static String PERIOD_WEEK_2;
	public final static String PERIOD_WEEK_3;
	public final static String PERIOD_MONTH_2;
	public final static String PERIOD_MONTH_3;
	public final static String PERIOD_DAY_2;
	public final static String PERIOD_DAY_3;
	public final static String PERIOD_QUARTER_2;
	public final static String PERIOD_QUARTER_3;
	public final static String PERIOD_YEAR_2;
	public final static String PERIOD_YEAR_3;
	public final static String PERIOD_DAY_RANGE;
	public final static String PERIOD_WEEK_RANGE;
	public final static String PERIOD_MONTH_RANGE;
	public final static String PERIOD_QUARTER_RANGE;
	public final static String PERIOD_YEAR_RANGE;
	public final static String PERIOD_PRESET_1;
	public final static String PERIOD_CUSTOM;
	public final static String PERIOD_SINGLE_DATE;
	public final static String PERIOD_CUSTOM_RANGE;
	public final static String PERIOD_PRESET_2;
	public final static String PERIOD_PRESET_3;
	public final static String PERIOD_PRESET_4;
	public final static String PERIOD_PRESET_5;
	public final static String PERIOD_PRESET_6;

	public final static String STATUS_OPTION_4;
	public final static String STATUS_OPTION_3;
	public final static String STATUS_OPTION_1;
	public final static String STATUS_OPTION_2;
	public final static String STATUS_OPTION_7;
	public final static String STATUS_OPTION_6;
	public final static String STATUS_OPTION_5;

	public final static String TYPE_OPTION_3;
	public final static String TYPE_OPTION_1;
	public final static String TYPE_OPTION_2;
	public final static String TYPE_OPTION_4;
	public final static String OPTION_EXTRA_1;
	public final static String OPTION_EXTRA_2;
	public final static String OPTION_EXTRA_3;
	public final static String LEVEL_OPTION_1;

	/**
	 * When true, isCustomized reports true; setFilter copies it from the loaded filter and, in
	 * ribbon mode, onto the ribbon's autoScheduleCheckBox.
	 */
	private boolean active = false;
	/**
	 * True only when every filterValues entry is a text the current document treats as "any
	 * value"; recomputed by setCriterion and setFilter.
	 */
	private boolean allValuesKnown = false;
	public static boolean skipFlag;
	/**
	 * Message texts indexed as used below: 0 and 5 are log messages, 1 is the group prefix, 2 the
	 * tool bar label, 3 the extra type item and 4 the label marker checked in setFilter.
	 */
	private static final String[] texts;

    static {
    	// The texts array is filled before the public constants; each constant is localized once
    	// at class load.
    	String[] strings = new String[6];
    	strings[0] = decode(toChars(""));
    	strings[1] = decode(toChars(""));
    	strings[2] = decode(toChars(""));
    	strings[3] = decode(toChars(""));
    	strings[4] = decode(toChars(""));
    	strings[5] = decode(toChars(""));
    	texts = strings;
    	DEFAULT_STATUS = Messages.localize(decode(toChars("")));
    	DEFAULT_TYPE = Messages.localize(decode(toChars("")));
    	// DEFAULT_DATE also gets its own instance, because applyPeriod compares it by identity
    	// like the period labels.
    	DEFAULT_DATE = new String(Messages.localize(decode(toChars(""))));
    	DEFAULT_LEVEL = Messages.localize(decode(toChars("")));
    	DEFAULT_RESOURCE = Messages.localize(decode(toChars("")));
    	PERIOD_WEEK_2 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_WEEK_3 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_MONTH_2 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_MONTH_3 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_DAY_2 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_DAY_3 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_QUARTER_2 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_QUARTER_3 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_YEAR_2 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_YEAR_3 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_DAY_RANGE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_WEEK_RANGE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_MONTH_RANGE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_QUARTER_RANGE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_YEAR_RANGE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_PRESET_1 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_CUSTOM = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_SINGLE_DATE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_CUSTOM_RANGE = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_PRESET_2 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_PRESET_3 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_PRESET_4 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_PRESET_5 = new String(Messages.localize(decode(toChars(""))));
    	PERIOD_PRESET_6 = new String(Messages.localize(decode(toChars(""))));
    	STATUS_OPTION_4 = Messages.localize(decode(toChars("")));
    	STATUS_OPTION_3 = Messages.localize(decode(toChars("")));
    	STATUS_OPTION_1 = Messages.localize(decode(toChars("")));
    	STATUS_OPTION_2 = Messages.localize(decode(toChars("")));
    	STATUS_OPTION_7 = Messages.localize(decode(toChars("")));
    	STATUS_OPTION_6 = Messages.localize(decode(toChars("")));
    	STATUS_OPTION_5 = Messages.localize(decode(toChars("")));
    	TYPE_OPTION_3 = Messages.localize(decode(toChars("")));
    	TYPE_OPTION_1 = Messages.localize(decode(toChars("")));
    	TYPE_OPTION_2 = Messages.localize(decode(toChars("")));
    	TYPE_OPTION_4 = Messages.localize(decode(toChars("")));
    	OPTION_EXTRA_1 = Messages.localize(decode(toChars("")));
    	OPTION_EXTRA_2 = Messages.localize(decode(toChars("")));
    	OPTION_EXTRA_3 = Messages.localize(decode(toChars("")));
    	LEVEL_OPTION_1 = Messages.localize(decode(toChars("")));
	}

		/**
		 * Takes the visible flag from the caller and leaves source null, so onRecordsChanged will
		 * not refill the level list for this bar.
		 */
		public FilterToolBar(String name, FilterableView owner, boolean visible) {
		super(name);

		allValuesKnown = false;
		this.visible = visible;
		buildUi(owner);
	}

	/**
	 * Always visible, so buildUi adds only the short date list; source enables level refills in
	 * onRecordsChanged.
	 */
	public FilterToolBar(String str, FilterableView owner, TaskTableModel source) {
		super(str);
		this.visible = true;
		this.source = source;
		allValuesKnown = false;
		buildUi(owner);
	}

	public boolean isAllKnown() {
		return allValuesKnown;
	}

	/**
	 * Reports true when the bar is active, when the type index differs from defaultTypeIndex, or
	 * when some value other than one equal to the type text is not an "any value" text for the
	 * current document. For example, with the type index at 5 and the other four entries all "any
	 * value", it returns false.
	 */
	public boolean isCustomized() {
		boolean p0 = skipFlag;
		if (active) {
			return true;
		}
		if (selectedIndexes[1] != defaultTypeIndex) {
			return true;
		}
		boolean allAny = true;
		com.brabeza.TaskSource document = MainWindow.getCurrentDocument();
		// Entries equal to the type text are skipped, so the type field is judged by its index
		// above rather than by its text.
		String typeVal = filterValues.get(FilterField.TYPE.ordinal());
		boolean isAny;
		for (String tmpName : filterValues) {
			isAny = document.isAnyValue(tmpName);
			if (p0) {
				return !isAny;
			}
			if (!isAny && !typeVal.equals(tmpName)) {
				allAny = false;
				break;
			}
		}
		return !allAny;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean state) {
		this.active = state;
	}

	/**
	 * Returns a fresh list so a TabFilter built from it does not share the live array.
	 */
	public ArrayList<Integer> getSelectedIndexes() {
		boolean p0 = skipFlag;
		ArrayList<Integer> returnValues = new ArrayList<Integer>();
		for (int i = 0; i < selectedIndexes.length; i++) {
			if (p0) {
				break;
			}
			returnValues.add(Integer.valueOf(selectedIndexes[i]));
		}
		return returnValues;
	}

	/**
	 * Stores the formatted text for one field and, unless setFilter is running, records the combo
	 * index and rebuilds currentFilter. A null or empty list stores the default any-value text,
	 * which is how applyPeriod clears the date field.
	 */
	void setCriterion(FilterField field, LinkedList<Criterion> list, int index) {
		boolean p0 = skipFlag;
		LinkedList<com.brabeza.Criterion> criteria = list;
		if (null == criteria || criteria.isEmpty()) {
			criteria = defaultCriteria;
		}
		com.brabeza.TaskSource tmpSource = MainWindow.getCurrentDocument();
		filterValues.set(field.ordinal(), tmpSource.formatCriteria(criteria));
		// During setFilter only the text above is written; the index and currentFilter come from
		// the loaded filter instead.
		if (!updating) {
			selectedIndexes[field.ordinal()] = index;
			// Starts true and turns false at the first entry the document does not treat as "any
			// value".
			allValuesKnown = true;
			boolean isAny;
			String typeValue = filterValues.get(FilterField.TYPE.ordinal());
			for (String tmpTypeValue : filterValues) {
				if (p0) {
					return;
				}
				isAny = tmpSource.isAnyValue(tmpTypeValue);
				if (p0 || !isAny) {
					allValuesKnown = false;
					if (!p0) {
						break;
					}
				}
			}
			// The name carries over; indexes, active and customized state are read fresh, so
			// isCustomized sees the index just stored.
			String tmpLabel = currentFilter.getName();
			currentFilter = new TabFilter(tmpLabel, filterValues, getSelectedIndexes(), isActive(), isCustomized());
			// Without a modified window or while a report is busy, the new filter is kept
			// silently, with no command and no view notification.
			if (MainWindow.isModified()) {
				if (!ReportPane.isBusy()) {
					// The command gets its own TabFilter built from the same values, separate from
					// currentFilter, plus the label taken before the rebuild.
					FilterChangeCommand tmpCommand = new FilterChangeCommand(Workspace.getInstance().getCurrentView().getId(), new TabFilter(currentFilter.getName(), filterValues, getSelectedIndexes(), isActive(), isCustomized()), tmpLabel);
					MainWindow.updateActions(tmpCommand);
					owner.viewChanged(false, this);
				}
			}
		}
	}

	/**
	 * Registers with the event bus, then builds the label and the five combos in field order.
	 * Values are reset before the first TabFilter is made from them, and listeners are attached
	 * last so filling the combos does not call back into the filter code.
	 */
	public void buildUi(FilterableView owner) {
		boolean p0 = skipFlag;
		EventBus.getInstance().register(this);

		this.owner = owner;
		setFloatable(false);

		this.add(new JLabel(Messages.localize(texts[2])));
		this.addSeparator();

		selectionHelper = new SelectionHelper(this);

		// Capacity hint only; resetValues fills the five entries.
		filterValues = new ArrayList<String>(FilterField.values().length);
		resetValues();
		currentFilter = new TabFilter("", filterValues, getSelectedIndexes(), false, true);
		Vector<String> statusItems = new Vector<String>();
		statusItems.addElement(DEFAULT_STATUS);
		statusItems.addElement(STATUS_OPTION_1);
		statusItems.addElement(STATUS_OPTION_2);
		statusItems.addElement(STATUS_OPTION_3);
		statusItems.addElement(STATUS_OPTION_4);
		statusItems.addElement(STATUS_OPTION_5);
		statusItems.addElement(STATUS_OPTION_6);
		statusItems.addElement(STATUS_OPTION_7);

		statusCombo = new JComboBox(statusItems);
		// Capping the maximum at the preferred size keeps the tool bar's layout from stretching
		// the combo.
		Dimension maxSize = statusCombo.getPreferredSize();
		statusCombo.setMaximumSize(maxSize);

		this.add(statusCombo);
		this.addSeparator();

		Vector<String> typeItems = new Vector<String>();
		typeItems.addElement(DEFAULT_TYPE);
		typeItems.addElement(TYPE_OPTION_1);
		typeItems.addElement(TYPE_OPTION_2);
		typeItems.addElement(TYPE_OPTION_3);
		typeItems.addElement(TYPE_OPTION_4);

		// The sixth type item texts[3] is added in ribbon mode, or otherwise only with arguments;
		// it is the position defaultTypeIndex selects.
		if (MainWindow.isRibbonMode()) {
			typeItems.addElement(texts[3]);
			if (p0) {
				MainWindow.debugMode = !MainWindow.debugMode;
				if (MainWindow.hasArguments()) {
					typeItems.addElement(texts[3]);
				}
			}
		}
		else if (MainWindow.hasArguments()) {
			typeItems.addElement(texts[3]);
		}

		typeCombo = new JComboBox(typeItems);
		maxSize = typeCombo.getPreferredSize();
		typeCombo.setMaximumSize(maxSize);

		this.add(typeCombo);
		this.addSeparator();

		// selectedIndexes[DATE] stores positions in this list, so the order here fixes what a
		// saved index means.
		Vector<String> dateItems = new Vector<String>();
		dateItems.addElement(DEFAULT_DATE);
		dateItems.addElement(PERIOD_DAY_RANGE);
		dateItems.addElement(PERIOD_CUSTOM);
		dateItems.addElement(PERIOD_WEEK_2);
		dateItems.addElement(PERIOD_WEEK_3);
		dateItems.addElement(PERIOD_MONTH_2);
		dateItems.addElement(PERIOD_MONTH_3);
		dateItems.addElement(PERIOD_SINGLE_DATE);

		dateItems.addElement(PERIOD_PRESET_2);
		dateItems.addElement(PERIOD_PRESET_3);
		dateItems.addElement(PERIOD_PRESET_4);
		dateItems.addElement(PERIOD_PRESET_5);
		dateItems.addElement(PERIOD_PRESET_6);

		// A bar built with visible false also offers the day, quarter and year periods and the
		// week to year ranges, which applyPeriod handles by label.
		if (!visible) {
			dateItems.addElement(PERIOD_DAY_2);
			dateItems.addElement(PERIOD_DAY_3);
			dateItems.addElement(PERIOD_QUARTER_2);
			dateItems.addElement(PERIOD_QUARTER_3);
			dateItems.addElement(PERIOD_YEAR_2);
			dateItems.addElement(PERIOD_YEAR_3);

			dateItems.addElement(PERIOD_WEEK_RANGE);
			dateItems.addElement(PERIOD_MONTH_RANGE);
			dateItems.addElement(PERIOD_QUARTER_RANGE);
			dateItems.addElement(PERIOD_YEAR_RANGE);
		}

		dateCombo = new JComboBox(dateItems);
		maxSize = dateCombo.getPreferredSize();
		dateCombo.setMaximumSize(maxSize);

		this.add(dateCombo);
		this.addSeparator();

		// Criterion for field 0 with IS_ANY_VALUE and no operands, the value setCriterion falls
		// back to.
		defaultCriteria = new LinkedList<com.brabeza.Criterion>();
		defaultCriteria.add(new com.brabeza.Criterion(0, com.brabeza.Operator.IS_ANY_VALUE, null, null, true));

		Vector<String> countItems = new Vector<String>();
		countItems.addElement(DEFAULT_LEVEL);
		countItems.addElement(LEVEL_OPTION_1);

		// Starts with the two fixed items; fillLevelCombo appends numeric levels later.
		levelCombo = new JComboBox(countItems);
		int width = (int)levelCombo.getPreferredSize().getWidth();
		int height = (int)levelCombo.getPreferredSize().getHeight();
		levelCombo.setMaximumSize(new Dimension(width, height));

		this.add(levelCombo);
		this.addSeparator();

		Vector<String> comboItems = new Vector<String>();
		comboItems.addElement(DEFAULT_RESOURCE);

		resourceCombo = new JComboBox(comboItems);
		height = (int)resourceCombo.getPreferredSize().getHeight();
		// A fixed width of 200 replaces the preferred width, because the resource names arrive
		// later through fillResourceCombo.
		resourceCombo.setMaximumSize(new Dimension(200, height));

		this.add(resourceCombo);
		this.addSeparator();

		/* register listeners */
		statusCombo.addActionListener(new StatusComboListener(this, DEFAULT_STATUS));

		typeCombo.addActionListener(new TypeComboListener(this, DEFAULT_TYPE));

		dateCombo.addActionListener(new DateComboListener(this, DEFAULT_DATE));

		// Level and resource listeners go through bind methods, which replace any earlier listener
		// rather than adding a second one.
		bindLevelListener();

		bindResourceListener();
	}

	private void bindLevelListener() {
		if (levelAction != null) {
			levelCombo.removeActionListener(levelAction);
		}
		levelAction = new LevelComboListener(this);
		levelCombo.addActionListener(levelAction);
	}

	private void bindResourceListener() {
		if (resourceAction != null) {
			resourceCombo.removeActionListener(resourceAction);
		}
		resourceAction = new ResourceComboListener(this);
		resourceCombo.addActionListener(resourceAction);
	}

	/**
	 * Logs texts[5] at level 10 when the UI is restricted and returns the restriction state.
	 */
	boolean ensureAvailable() {
		if (UiHelper.isRestricted()) {
			Log.log(10, texts[5]);
		}
		return UiHelper.isRestricted();
	}

	/**
	 * Turns a date combo label into criteria and stores them through setCriterion. An empty value
	 * is replaced by the selected item of the active date combo. A null calendar means the current
	 * time and "current" range criteria; a given calendar pins the time and gives fixed ranges.
	 */
	public void applyPeriod(String value, GregorianCalendar calendar) {
		boolean p0 = skipFlag;
		GregorianCalendar now = new GregorianCalendar();
		// the period names may be blank: each is a String of its own, told apart by identity
		if (value == "") {
			value = (String)getDateCombo(false).getSelectedItem();
			if (p0) {
				value = "";
			}
		}
		boolean fixedPeriod;
		if (calendar == null) {
			fixedPeriod = false;
			now.setTimeInMillis(System.currentTimeMillis());
			if (p0) {
				now.setTimeInMillis(calendar.getTimeInMillis());
				fixedPeriod = true;
			}
		}
		else {
			now.setTimeInMillis(calendar.getTimeInMillis());
			fixedPeriod = true;
		}
		// endday is the truncated day plus one day less one second; if truncation yields midnight,
		// that is 23:59:59 of the same day.
		GregorianCalendar today = (GregorianCalendar)now.clone();
		CalendarUtil.truncate(today, false);
		GregorianCalendar endday = (GregorianCalendar)today.clone();
		CalendarUtil.truncate(endday, false);
		endday.add(Calendar.DAY_OF_YEAR, 1);
		endday.add(Calendar.SECOND, -1);

		now.setFirstDayOfWeek(MainWindow.getCurrentDocument().getFirstDayOfWeek());
		// Days since the document's first day of week. With Monday (2) first and a Wednesday (4),
		// (4 - 2 + 7) % 7 = 2, so startweek goes back two days; on a Sunday (1) it gives 6, and
		// the +7 keeps the result non-negative.
		int index = (now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7;
		GregorianCalendar startweek = (GregorianCalendar)now.clone();
		startweek.add(Calendar.DATE, -index);
		CalendarUtil.truncate(startweek, false);
		GregorianCalendar endweek = (GregorianCalendar)startweek.clone();
		// endweek is seven days after startweek, less one second.
		endweek.add(Calendar.DATE, 7);
		endweek.add(Calendar.SECOND, -1);

		GregorianCalendar startmonth = (GregorianCalendar)now.clone();
		CalendarUtil.truncate(startmonth, true);
		GregorianCalendar endmonth = (GregorianCalendar)startmonth.clone();
		endmonth.add(Calendar.MONTH, 1);
		endmonth.add(Calendar.SECOND, -1);

		index = CalendarUtil.getQuarter(now.get(Calendar.MONTH));
		GregorianCalendar startquarter = (GregorianCalendar)now.clone();
		// Calendar months count from 0, so for a quarter value of 2 the month is set to 3 * 2 - 3
		// = 3, which is April.
		startquarter.set(Calendar.MONTH, (3 * index) - 3);
		CalendarUtil.truncate(startquarter, true);
		GregorianCalendar endquarter = (GregorianCalendar)startquarter.clone();
		endquarter.add(Calendar.MONTH, 3);
		endquarter.add(Calendar.SECOND, -1);

		GregorianCalendar startyear = (GregorianCalendar)now.clone();
		CalendarUtil.truncate(startyear, true);
		// After truncating to the month, setting January gives the first month of the year;
		// endyear is one year later less one second.
		startyear.set(Calendar.MONTH, Calendar.JANUARY);
		GregorianCalendar endyear = (GregorianCalendar)startyear.clone();
		endyear.add(Calendar.YEAR, 1);
		endyear.add(Calendar.SECOND, -1);

		LinkedList<com.brabeza.Criterion> criteria = null;
		// Null criteria make setCriterion store the default any-value text; the index is recorded
		// and the method returns early.
		if (value == DEFAULT_DATE) {
			if (!p0) {
				lastDateIndex = dateCombo.getSelectedIndex();
				setCriterion(FilterField.DATE, criteria, getDateCombo(false).getSelectedIndex());
				return;
			}
		}
		// A dialog result other than 1 restores the previous date selection and returns with the
		// filter unchanged; result 1 gives a fixed range from the chosen dates.
		if (value == PERIOD_CUSTOM) {
			DateRangeDialog.show(MainWindow.instance);
			if (1 != DateRangeDialog.getResult()) {
				getDateCombo(false).setSelectedIndex(lastDateIndex);
				return;
			}
			criteria = FixedRangeCriteria.create(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());
		}
		else if (value == PERIOD_DAY_2) {
			// Labels ending in 2 pass 2 and those ending in 3 pass 3 as the first argument, with
			// the matching period bounds.
			criteria = PeriodCriteria.create(2, today.getTime(), endday.getTime());
		}
		else if (value == PERIOD_WEEK_2) {
			criteria = PeriodCriteria.create(2, startweek.getTime(), endweek.getTime());
		}
		else if (value == PERIOD_MONTH_2) {
			criteria = PeriodCriteria.create(2, startmonth.getTime(), endmonth.getTime());
		}
		else if (value == PERIOD_QUARTER_2) {
			criteria = PeriodCriteria.create(2, startquarter.getTime(), endquarter.getTime());
		}
		else if (value == PERIOD_YEAR_2) {
			criteria = PeriodCriteria.create(2, startyear.getTime(), endyear.getTime());
		}
		else if (value == PERIOD_DAY_3) {
			criteria = PeriodCriteria.create(3, today.getTime(), endday.getTime());
		}
		else if (value == PERIOD_WEEK_3) {
			criteria = PeriodCriteria.create(3, startweek.getTime(), endweek.getTime());
		}
		else if (value == PERIOD_MONTH_3) {
			criteria = PeriodCriteria.create(3, startmonth.getTime(), endmonth.getTime());
		}
		else if (value == PERIOD_QUARTER_3) {
			criteria = PeriodCriteria.create(3, startquarter.getTime(), endquarter.getTime());
		}
		else if (value == PERIOD_YEAR_3) {
			criteria = PeriodCriteria.create(3, startyear.getTime(), endyear.getTime());
		}
		else if (value == PERIOD_DAY_RANGE) {
			Date start = today.getTime();
			Date end = endday.getTime();
			if (fixedPeriod) {
				criteria = FixedRangeCriteria.create(start, end);
			}
			else {
				criteria = CurrentRangeCriteria.create(start, end);
			}
		}
		else if (value == PERIOD_WEEK_RANGE) {
			Date start = startweek.getTime();
			Date end = endweek.getTime();
			if (fixedPeriod) {
				criteria = FixedRangeCriteria.create(start, end);
			}
			else {
				criteria = CurrentRangeCriteria.create(start, end);
			}
		}
		else if (value == PERIOD_MONTH_RANGE) {
			Date start = startmonth.getTime();
			Date end = endmonth.getTime();
			if (fixedPeriod) {
				criteria = FixedRangeCriteria.create(start, end);
			}
			else {
				criteria = CurrentRangeCriteria.create(start, end);
			}
		}
		else if (value == PERIOD_QUARTER_RANGE) {
			Date start = startquarter.getTime();
			Date end = endquarter.getTime();
			if (fixedPeriod) {
				criteria = FixedRangeCriteria.create(start, end);
			}
			else {
				criteria = CurrentRangeCriteria.create(start, end);
			}
		}
		else if (value == PERIOD_YEAR_RANGE) {
			Date start = startyear.getTime();
			Date end = endyear.getTime();
			if (fixedPeriod) {
				criteria = FixedRangeCriteria.create(start, end);
			}
			else {
				criteria = CurrentRangeCriteria.create(start, end);
			}
		}
		else if (value == PERIOD_SINGLE_DATE) {
			// Cancelling restores the previous date selection; an accepted dialog with no date
			// leaves criteria null, so the default text is stored.
			PromptDialog.show(MainWindow.instance, PromptMode.DATE);
			if (PromptDialog.getResultCode() != 1) {
				getDateCombo(false).setSelectedIndex(lastDateIndex);
				return;
			}
			Date resultDate = PromptDialog.getResultDate();
			if (resultDate != null) {
				criteria = SingleDateCriteria.create(resultDate);
			}
		}
		else if (value == PERIOD_CUSTOM_RANGE) {
			// Here a result other than 1 keeps the new combo position and leaves criteria null, so
			// the default any-value text is stored.
			DateRangeDialog.show(MainWindow.instance);
			if (1 == DateRangeDialog.getResult()) {
				criteria = CustomRangeCriteria.create(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());
			}
		}
		else if (value == PERIOD_PRESET_2) {
			criteria = PresetTwoCriteria.create();
		}
		else if (value == PERIOD_PRESET_3) {
			criteria = PresetThreeCriteria.create();
		}
		else if (value == PERIOD_PRESET_4) {
			criteria = PresetFourCriteria.create();
		}
		else if (value == PERIOD_PRESET_5) {
			criteria = PresetFiveCriteria.create();
		}
		else if (value == PERIOD_PRESET_6) {
			criteria = PresetSixCriteria.create();
		}
		else if (value == PERIOD_PRESET_1) {
			criteria = PresetOneCriteria.create();
		}
		// lastDateIndex reads this bar's own combo, while setCriterion gets the index of the
		// active combo, which is the ribbon's in ribbon mode.
		lastDateIndex = dateCombo.getSelectedIndex();
		setCriterion(FilterField.DATE, criteria, getDateCombo(false).getSelectedIndex());
	}

	/**
	 * true always returns this bar's own combo; false returns the ribbon panel's combo in ribbon
	 * mode and this bar's otherwise. The four accessors below follow the same rule.
	 */
	public JComboBox getDateCombo(boolean p) {
		if (p) {
			return dateCombo;
		}
		if (MainWindow.isRibbonMode()) {
			return ((ScheduleRibbonPanel)JFrameRibbonTest.ribbon.ribbonTabs).dateCombo;
		}
		return dateCombo;
	}

	public JComboBox getLevelCombo(boolean p) {
		if (p) {
			return levelCombo;
		}
		if (MainWindow.isRibbonMode()) {
			return ((ScheduleRibbonPanel)JFrameRibbonTest.ribbon.ribbonTabs).levelCombo;
		}
		return levelCombo;
	}

	public JComboBox getResourceCombo(boolean p) {
		if (p) {
			return resourceCombo;
		}
		if (MainWindow.isRibbonMode()) {
			return ((ScheduleRibbonPanel)JFrameRibbonTest.ribbon.ribbonTabs).resourceCombo;
		}
		return resourceCombo;
	}

	public JComboBox getStatusCombo(boolean p) {
		if (p) {
			return statusCombo;
		}
		if (MainWindow.isRibbonMode()) {
			return ((ScheduleRibbonPanel)JFrameRibbonTest.ribbon.ribbonTabs).statusCombo;
		}
		return statusCombo;
	}

	public JComboBox getTypeCombo(boolean p) {
		if (p) {
			return typeCombo;
		}
		if (MainWindow.isRibbonMode()) {
			return ((ScheduleRibbonPanel)JFrameRibbonTest.ribbon.ribbonTabs).typeCombo;
		}
		return typeCombo;
	}

	/**
	 * Returns the constructor flag rather than Swing's own visibility state.
	 */
	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setEnabled(boolean enabled) {
		boolean p1 = skipFlag;
		Component[] components = this.getComponents();
		for (Component component : components) {
			component.setEnabled(enabled);
			if (p1) {
				return;
			}
		}
		super.setEnabled(enabled);
	}

	/**
	 * Selects the first entry of each active combo, except the type combo, which gets
	 * defaultTypeIndex when arguments exist because that item is present then. Each selection
	 * change may run the combo listeners.
	 */
	public void resetSelections() {
		getStatusCombo(false).setSelectedIndex(0);
		if (MainWindow.hasArguments()) {
			getTypeCombo(false).setSelectedIndex(defaultTypeIndex);
			if (skipFlag) {
				getTypeCombo(false).setSelectedIndex(0);
			}
		}
		else {
			getTypeCombo(false).setSelectedIndex(0);
		}
		getDateCombo(false).setSelectedIndex(0);
		getLevelCombo(false).setSelectedIndex(0);
		getResourceCombo(false).setSelectedIndex(0);
		this.cachedSelection = null;
	}

	public ArrayList<String> getFilterValues() {
		return filterValues;
	}

	/**
	 * Text starting with the localized texts[1] and a space is parsed as a group on the current
	 * document, after that prefix; any other text is parsed as a resource. The same prefix marks
	 * group entries in fillResourceCombo.
	 */
	LinkedList<com.brabeza.Criterion> parseCriteria(String criteriaText) {
		String prefix = Messages.localize(texts[1]) + " ";
		if (criteriaText.startsWith(prefix)) {
			LinkedList<com.brabeza.Criterion> groupCriteria = GroupCriteria.parse(criteriaText.substring(prefix.length()), MainWindow.getCurrentDocument());
			if (!skipFlag) {
				return groupCriteria;
			}
		}
		return ResourceCriteria.parse(criteriaText);
	}

	public TabFilter getFilter() {
		return currentFilter;
	}

	/**
	 * Writes the five default texts in ordinal order and zeroes the indexes, giving the type slot
	 * defaultTypeIndex when arguments exist; filterValues must already exist.
	 */
	private void resetValues() {
		boolean p0 = skipFlag;
		filterValues.clear();
		filterValues.add(DEFAULT_STATUS);
		filterValues.add(DEFAULT_TYPE);
		filterValues.add(DEFAULT_DATE);
		filterValues.add(DEFAULT_LEVEL);
		filterValues.add(DEFAULT_RESOURCE);
		for (int i = 0; i < selectedIndexes.length; i++) {
			selectedIndexes[i] = 0;
			if (p0) {
				return;
			}
			if (p0) {
				break;
			}
		}
		if (MainWindow.hasArguments()) {
			selectedIndexes[1] = defaultTypeIndex;
		}
	}

	/**
	 * Loads a saved filter into the lists and combos; it does nothing while FilterLock is locked.
	 * A non-null index list must hold at least five entries, one per field.
	 */
	public void setFilter(TabFilter filter) {
		boolean p0 = skipFlag;
		if (FilterLock.isLocked()) {
			return;
		}

		currentFilter = filter;
		active = filter.isActive();

		List<Integer> tmpSelectedIndexes = filter.getIndices();
		if (null == tmpSelectedIndexes) {
			for (int i = 0; i < selectedIndexes.length; i++) {
				selectedIndexes[i] = 0;
				if (p0) {
					break;
				}
			}
			if (!p0 && MainWindow.hasArguments()) {
				selectedIndexes[1] = defaultTypeIndex;
			}
		}
		else {
			for (int i = 0; i < selectedIndexes.length; i++) {
				selectedIndexes[i] = tmpSelectedIndexes.get(i);
				if (p0) {
					break;
				}
			}
		}
		if (!p0) {
			filterValues.clear();
		}
		// A filter without items falls back to the defaults from resetValues.
		if (null == filter.getItems()) {
			resetValues();
			if (p0) {
				filterValues.addAll(filter.getItems());
			}
		}
		else {
			filterValues.addAll(filter.getItems());
		}
		if (MainWindow.isRibbonMode()) {
			((ScheduleRibbonPanel)JFrameRibbonTest.ribbon.ribbonTabs).autoScheduleCheckBox.setSelected(active);
		}
		// Raised before any combo changes, so setCriterion calls made meanwhile only store text.
		updating = true;
		// A label containing the localized texts[4] is cleared, and the filter's data is replaced
		// by the defaults.
		if (currentFilter.getLabel().contains(Messages.localize(texts[4]))) {
			currentFilter.setLabel("");
			resetValues();
			currentFilter.setData(filterValues, getSelectedIndexes());
		}
		// A filter with no items selects the first entry everywhere, ignoring defaultTypeIndex.
		if (filter.hasNoItems()) {
			for (int i = 0; i < selectedIndexes.length; i++) {
				selectedIndexes[i] = 0;
				if (p0) {
					break;
				}
			}
			if (!p0) {
				try {
					getStatusCombo(false).setSelectedIndex(0);
					getTypeCombo(false).setSelectedIndex(0);
					getDateCombo(false).setSelectedIndex(0);
					getLevelCombo(false).setSelectedIndex(0);
					getResourceCombo(false).setSelectedIndex(0);
				}
				catch (Exception ex) {
					// a failed selection is ignored
				}
			}
		}
		else {
			// setSelectedIndex throws for a position outside a combo's items, for example a saved
			// level 7 when the level combo holds two items; the catch leaves the remaining combos
			// unset.
			try {
				getStatusCombo(false).setSelectedIndex(selectedIndexes[FilterField.STATUS.ordinal()]);
				getTypeCombo(false).setSelectedIndex(selectedIndexes[FilterField.TYPE.ordinal()]);
				getDateCombo(false).setSelectedIndex(selectedIndexes[FilterField.DATE.ordinal()]);
				getLevelCombo(false).setSelectedIndex(selectedIndexes[FilterField.LEVEL.ordinal()]);
				getResourceCombo(false).setSelectedIndex(selectedIndexes[FilterField.RESOURCE.ordinal()]);
			}
			catch (Exception ex) {
				// a failed selection is ignored
			}
		}
		allValuesKnown = false;
		allValuesKnown = true;
		// Recomputes allValuesKnown from the loaded texts the same way setCriterion does.
		com.brabeza.TaskSource tmpSource = MainWindow.getCurrentDocument();
		boolean isAny;
		String typeValue = filterValues.get(FilterField.TYPE.ordinal());
		for (String tmpName : filterValues) {
			if (p0) {
				return;
			}
			isAny = tmpSource.isAnyValue(tmpName);
			if (p0 || !isAny) {
				allValuesKnown = false;
				if (!p0) {
					break;
				}
			}
			if (p0) {
				break;
			}
		}
		updating = false;
	}

	/**
	 * Sets every filter value to the default criteria.
	 */
	public void refreshValues() {
		// Only the texts change; indexes, combos and currentFilter are left as they were.
		com.brabeza.TaskSource tmpSource = MainWindow.getCurrentDocument();

		// overwrite the current values with defaults
		filterValues.set(FilterField.STATUS.ordinal(), tmpSource.formatCriteria(defaultCriteria));
		filterValues.set(FilterField.TYPE.ordinal(), tmpSource.formatCriteria(defaultCriteria));
		filterValues.set(FilterField.DATE.ordinal(), tmpSource.formatCriteria(defaultCriteria));
		filterValues.set(FilterField.LEVEL.ordinal(), tmpSource.formatCriteria(defaultCriteria));
		filterValues.set(FilterField.RESOURCE.ordinal(), tmpSource.formatCriteria(defaultCriteria));
	}

	/**
	 * A new maximum level refills the level list and reloads the resource list.
	 */
	@Override
	public void onMaxLevelChanged(int maxCount) {
		fillLevelCombo(maxCount);
		fillResourceCombo();
	}

	/**
	 * Fills the active level combo with the two fixed items and then 1 to maxCount, so maxCount 3
	 * gives five items and 0 or less gives only the fixed two. In ribbon mode this bar's own combo
	 * is filled the same way so both lists match.
	 */
	private void fillLevelCombo(int maxCount) {
		boolean p0 = skipFlag;
		JComboBox tmpLevelCombo = getLevelCombo(false);
		tmpLevelCombo.removeAllItems();
		tmpLevelCombo.addItem(DEFAULT_LEVEL);
		tmpLevelCombo.addItem(LEVEL_OPTION_1);
		for (int i = 1; i <= maxCount; i++) {
			tmpLevelCombo.addItem(String.valueOf(i));
			if (p0) {
				return;
			}
			if (p0) {
				break;
			}
		}
		if (MainWindow.isRibbonMode()) {
			JComboBox ownLevelCombo = getLevelCombo(true);
			ownLevelCombo.removeAllItems();
			ownLevelCombo.addItem(DEFAULT_LEVEL);
			ownLevelCombo.addItem(LEVEL_OPTION_1);
			for (int i = 1; i <= maxCount; i++) {
				ownLevelCombo.addItem(String.valueOf(i));
				if (p0) {
					return;
				}
			}
        }
	}

	/**
	 * Rebuilds this bar's own resource combo: the default item, the non-empty resource names
	 * sorted, then each group name behind the group prefix. An OutOfMemoryError is rethrown; any
	 * other failure while reading resources is logged and leaves the combo as it was.
	 */
	private void fillResourceCombo() {
		boolean p0 = skipFlag;
		LinkedList<TaskFilter> resources = null;
		try {
			com.brabeza.TaskSource tmpSource = MainWindow.getCurrentDocument();
			resources = tmpSource.getResources();
		}
		catch (OutOfMemoryError e1) {
			throw e1;
		}
		catch (Exception e) {
			Log.error(texts[0]);
			return;
		}
		LinkedList<String> resourceLabels = new LinkedList<String>();
		// Null and empty names are dropped; duplicates are kept.
		for (com.brabeza.TaskFilter tmpResource : resources) {
			String nextLabel = tmpResource.getName();
			if (p0) {
				break;
			}
			if (null != nextLabel && nextLabel.length() > 0) {
				resourceLabels.add(nextLabel);
			}
		}
		if (!p0) {
			Collections.sort(resourceLabels);
		}
		JComboBox tmpResourceCombo = getResourceCombo(true);
		tmpResourceCombo.removeAllItems();
		tmpResourceCombo.addItem(DEFAULT_RESOURCE);
		String prefix = null;
		for (String label : resourceLabels) {
			if (p0) {
				prefix = label;
				break;
			}
			tmpResourceCombo.addItem(label);
		}
		if (prefix == null) {
			prefix = Messages.localize(texts[1]) + " ";
		}
		for (Iterator iterator = MainWindow.getCurrentDocument().getGroupNames().iterator(); iterator.hasNext();)
		{
			final String group = (String)iterator.next();
			tmpResourceCombo.addItem(prefix + group);
			if (p0) {
				return;
			}
		}
		// In ribbon mode the rebuilt combo is handed to the main window's attachComboBox.
		if (MainWindow.isRibbonMode()) {
			((JFrameRibbonTest)MainWindow.instance).attachComboBox(tmpResourceCombo);
		}
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onRecordsChanged(com.brabeza.DetailRecord record, List<com.brabeza.DetailRecord> subtasks) {
		// Only a change with at least one subtask, on a bar with a source, refills the level list
		// from the source's maximum level.
		if (subtasks != null && subtasks.size() > 0) {
			refreshing = true;
			if (source != null) {
				fillLevelCombo(source.getMaxLevel());
			}
			refreshing = false;
        }
	}

	@Override
	public void onDataLoaded(List<com.brabeza.TaskFilter> resources) {
		// The list only gates the refill; names are read again from the current document.
		if (resources != null && resources.size() > 0) {
		 refreshing = true; fillResourceCombo(); refreshing = false; }
	}

	@Override
	public void onRefresh() {
	}

	// a one-character text has its first character pre-masked
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x2c;
		}
		return chars;
	}

	private static String decode(char[] chars) {
		// Each character is XORed with a key chosen by its position modulo 5, so positions 0 and 5
		// use the same key.
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 77;
					break;
				case 2:
					key = 83;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 44;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// intern() makes equal results share one instance.
		return new String(chars).intern();
	}
}
