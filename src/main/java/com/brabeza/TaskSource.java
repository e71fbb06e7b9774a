package com.brabeza;

import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;

import net.sf.mpxj.MPXJException;
import net.sf.mpxj.ProjectDateFormat;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.ProjectProperties;
import net.sf.mpxj.ProjectTimeFormat;
import net.sf.mpxj.Resource;
import net.sf.mpxj.Task;
import net.sf.mpxj.View;
import net.sf.mpxj.ViewType;
import net.sf.mpxj.reader.UniversalProjectReader;
import net.sf.mpxj.writer.FileFormat;
import net.sf.mpxj.writer.UniversalProjectWriter;

/**
 * A schedule document, read with MPXJ: its tasks as records, its resources, tabs and formats.
 */
public class TaskSource {

    private static String fontName = Font.DIALOG;

    private ProjectFile project;
    private String path;
    private boolean legacy;
    private boolean protectedFile;
    private final LinkedList<DetailRecord> records = new LinkedList<DetailRecord>();
    private final HashMap<Integer, DetailRecord> byUniqueId = new HashMap<Integer, DetailRecord>();
    private final HashMap<Integer, DetailRecord> byId = new HashMap<Integer, DetailRecord>();
    private final LinkedList<TaskFilter> resources = new LinkedList<TaskFilter>();

    /** sets the font that styles naming no font use */
    public static void setFontName(String name) {
        fontName = name;
    }

    public static String getFontName() {
        return fontName;
    }

    /**
     * Reads the document. A password protected one is kept as protected, without its data.
     * @param legacy read without validating the document
     */
    public void load(String path, boolean legacy) throws LoadException {
        this.path = path;
        this.legacy = legacy;
        protectedFile = false;
        project = null;
        records.clear();
        byUniqueId.clear();
        byId.clear();
        resources.clear();
        try {
            project = new UniversalProjectReader().read(path);
        } catch (MPXJException e) {
            if (null != e.getMessage() && e.getMessage().startsWith(MPXJException.PASSWORD_PROTECTED)) {
                protectedFile = true;
                return;
            }
            throw new LoadException(e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new LoadException(e.getMessage(), e);
        }
        if (null == project) {
            throw new LoadException(MPXJException.INVALID_FILE + ": " + path, null);
        }
        for (Task task : project.getTasks()) {
            DetailRecord record = new DetailRecord(task, this);
            records.add(record);
            byUniqueId.put(task.getUniqueID(), record);
            byId.put(task.getID(), record);
        }
        for (DetailRecord record : records) {
            Task parent = record.getTask().getParentTask();
            if (null != parent && byUniqueId.containsKey(parent.getUniqueID())) {
                byUniqueId.get(parent.getUniqueID()).addChild(record);
            }
        }
        for (Resource resource : project.getResources()) {
            if (null != resource.getName()) {
                resources.add(new ChartItem(resource));
            }
        }
    }

    /**
     * Reads a document: into this one for no record, else the document that the record links.
     * @return the document read
     */
    public TaskSource loadRecord(DetailRecord record, String path) throws LoadException {
        TaskSource document = null == record ? this : new TaskSource();
        document.load(path, legacy);
        // the linked document's top tasks come in below the record
        if (null != record) {
            for (DetailRecord top : document.getRecordData()) {
                if (top.getParentIds().isEmpty()) {
                    record.addChild(top);
                }
            }
        }
        return document;
    }

    public String getName() {
        String title = null == project ? null : project.getProjectProperties().getProjectTitle();
        return null == title || title.isEmpty() ? new File(path).getName() : title;
    }

    public boolean isProtected() {
        return protectedFile;
    }

    /** @return the unprotected copy that stands beside a protected document */
    public String getPasswordPath() {
        int dot = path.lastIndexOf('.');
        return (dot > path.lastIndexOf(File.separatorChar) ? path.substring(0, dot) : path) + ".xml";
    }

    /** @return whether the document was read without validation */
    public boolean isNotValidated() {
        return legacy;
    }

    /** @return whether filters and exports are closed to the document */
    public boolean isRestricted() {
        return protectedFile;
    }

    public boolean canExport() {
        return null != project && !isRestricted();
    }

    /** writes the document in the format that the output's extension names */
    public void export(String outPath) throws LoadException {
        try {
            write(outPath);
        } catch (IOException e) {
            throw new LoadException(e.getMessage(), e);
        }
    }

    public void saveTo(String outPath) throws SaveException {
        try {
            write(outPath);
        } catch (IOException e) {
            throw new SaveException(e.getMessage(), e);
        }
    }

    private void write(String outPath) throws IOException {
        String extension = outPath.substring(outPath.lastIndexOf('.') + 1);
        FileFormat format = FileFormat.MSPDI;
        for (FileFormat candidate : FileFormat.values()) {
            if (candidate.name().equalsIgnoreCase(extension)) {
                format = candidate;
            }
        }
        new UniversalProjectWriter(format).write(project, outPath);
    }

    /** @return the file of annotations kept beside the document */
    public File getShadowData() {
        return new File(path + ".annotations");
    }

    /** @return every task, in the document's order */
    public LinkedList<DetailRecord> getAllItems() {
        return records;
    }

    /** @return the tasks that a linking record shows, the document's summary left out */
    public LinkedList<DetailRecord> getRecordData() {
        LinkedList<DetailRecord> list = new LinkedList<DetailRecord>(records);
        list.removeIf(record -> Integer.valueOf(0).equals(record.getValue(0)));
        return list;
    }

    public LinkedList<TaskFilter> getDocumentData() {
        return resources;
    }

    /** @return the task of the unique id */
    public DetailRecord getItemById(Integer uniqueId) {
        return byUniqueId.get(uniqueId);
    }

    /** @return the task of the row number */
    public DetailRecord getRecord(Integer id) {
        return byId.get(id);
    }

    public LinkedList<TaskFilter> getResources() {
        return resources;
    }

    /** @return the names of the resource groups, sorted */
    public TreeSet<String> getGroupNames() {
        TreeSet<String> names = new TreeSet<String>();
        for (TaskFilter resource : resources) {
            if (null != resource.resource.getGroup() && !resource.resource.getGroup().isEmpty()) {
                names.add(resource.resource.getGroup());
            }
        }
        return names;
    }

    /** @return one tab for each task table view of the document */
    public LinkedList<TabDefinition> getTabDefinitions() {
        LinkedList<TabDefinition> tabs = new LinkedList<TabDefinition>();
        if (null != project) {
            for (View view : project.getViews()) {
                if (view.getType() == ViewType.GANTT_CHART || view.getType() == ViewType.TASK_SHEET) {
                    tabs.add(new TabDefinition(view.getName(), true, true));
                }
            }
        }
        return tabs;
    }

    /** @return the ids of the columns that show nothing */
    public ArrayList<Integer> getExcludedIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (int id = 0; id < 230; id++) {
            if (!ColumnRegistry.getColumnInfo(id).isUsed()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private ProjectProperties properties() {
        return null == project ? new ProjectFile().getProjectProperties() : project.getProjectProperties();
    }

    /** @return the first day of the week, as a java.util.Calendar day */
    public int getFirstDayOfWeek() {
        return properties().getWeekStartDay().getValue() % 7 + 1;
    }

    public int getMinutesPerDay() {
        return properties().getMinutesPerDay().intValue();
    }

    /** @return the unit in which the document shows durations */
    public TimeUnit getDisplayUnit() {
        return TimeUnit.of(properties().getDefaultDurationUnits());
    }

    private DecimalFormatSymbols symbols() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(properties().getDecimalSeparator());
        symbols.setGroupingSeparator(properties().getThousandsSeparator());
        return symbols;
    }

    public NumberFormat getNumberFormat() {
        return new DecimalFormat("#,##0.##", symbols());
    }

    /** @return the currency format, its symbol first */
    public NumberFormat getCurrencyFormat() {
        DecimalFormatSymbols symbols = symbols();
        symbols.setCurrencySymbol(properties().getCurrencySymbol());
        return new DecimalFormat("\u00A4#,##0.00", symbols);
    }

    /** @return the document's date format, null when it names none */
    public DateFormat getDateFormat() {
        ProjectDateFormat format = properties().getDateFormat();
        if (null == project || null == format) {
            return null;
        }
        int value = format.ordinal() < DateFormat.DD_MM_YYYY.getValue() ? format.ordinal()
            : format == ProjectDateFormat.DD_MM_YYYY ? DateFormat.DD_MM_YYYY.getValue() : DateFormat.DD_MM_YY.getValue();
        return new DateFormat(value, String.valueOf(properties().getDateSeparator()),
            properties().getTimeFormat() == ProjectTimeFormat.TWELVE_HOUR ? DateFormat.FormatFirst.MINUTES_BEFORE_HOURS
                : DateFormat.FormatFirst.HOURS_BEFORE_MINUTES);
    }

    /**
     * @return the criteria as one filter text, which {@link #containsText} reads back
     */
    public String formatCriteria(LinkedList<Criterion> criteria) {
        StringBuilder text = new StringBuilder();
        for (Criterion criterion : criteria) {
            text.append(text.length() > 0 ? ";" : "").append(criterion.getColumn()).append(':')
                .append(criterion.getOperator()).append(':').append(encode(criterion.getValue())).append(':')
                .append(encode(criterion.getValue2())).append(':').append(criterion.isAnd());
        }
        return text.toString();
    }

    private static String encode(Object value) {
        try {
            return value instanceof Date ? "d" + ((Date) value).getTime() : value instanceof Boolean ? "b" + value
                : null == value ? "" : "s" + URLEncoder.encode(value.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object decode(String value) throws UnsupportedEncodingException {
        return value.isEmpty() ? null
            : value.charAt(0) == 'd' ? new Date(Long.parseLong(value.substring(1)))
            : value.charAt(0) == 'b' ? Boolean.valueOf(value.substring(1)) : URLDecoder.decode(value.substring(1), "UTF-8");
    }

    /** @return the criteria of a filter text, null when the text is none */
    private static LinkedList<Criterion> parse(String text) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        try {
            for (String part : text.split(";")) {
                String[] fields = part.split(":", -1);
                if (fields.length != 5 || !("true".equals(fields[4]) || "false".equals(fields[4]))) {
                    return null;
                }
                criteria.add(new Criterion(Integer.parseInt(fields[0]), Operator.valueOf(fields[1]),
                    decode(fields[2]), decode(fields[3]), Boolean.parseBoolean(fields[4])));
            }
        } catch (RuntimeException | UnsupportedEncodingException e) {
            return null;
        }
        return criteria;
    }

    /** @return whether the text is a filter text */
    public boolean isValidKey(String text) {
        return null != text && null != parse(text);
    }

    /** @return whether the text lets every task pass */
    public boolean isAnyValue(String text) {
        if (!isValidKey(text)) {
            return true;
        }
        for (Criterion criterion : parse(text)) {
            if (criterion.getOperator() != Operator.IS_ANY_VALUE) {
                return false;
            }
        }
        return true;
    }

    /** @return whether the task passes the filter text */
    public boolean containsText(DetailRecord record, String text) {
        LinkedList<Criterion> criteria = parse(text);
        if (null == criteria) {
            return true;
        }
        boolean result = true;
        boolean first = true;
        for (Criterion criterion : criteria) {
            boolean match = criterion.matches(record);
            result = first ? match : criterion.isAnd() ? result && match : result || match;
            first = false;
        }
        return result;
    }

    /** @return whether the task passes the filter text that a label stands for */
    public boolean matchesLabel(DetailRecord record, String key) {
        return containsText(record, key);
    }
}
