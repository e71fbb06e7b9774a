/*
 * Splits a query into date and text terms, then scans a TaskSource's resources and non-placeholder
 * records, adding one ResultRow per matching column with the full term list attached. Text terms
 * match case-insensitively and all of them must occur. Date terms are compared by calendar day,
 * and some date columns report under a shared column, so a record appears once per group. Each
 * query that yields terms against a document is kept in a bounded list, most recent first.
 */
package com.brabeza.ribbon;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Vector;

import com.brabeza.DateOrder;
import com.brabeza.DetailRecord;
import com.brabeza.ResultRow;
import com.brabeza.TaskFilter;
import com.brabeza.TaskSource;

/**
 * Searches the records of a document for the terms of a query and keeps the recent queries.
 */
public class Searcher {

    //columns holding dates, searched with the date terms
    private static final int[] DATE_COLUMNS = {2, 3, 14, 17, 21, 22, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48,
            62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 130, 131, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149};

    /**
     * Returned as is by getRecentQueries; it holds at most ten trimmed queries, compared
     * case-sensitively.
     */
    private final LinkedList<String> recentQueries = new LinkedList<String>();

    public LinkedList<String> getRecentQueries() {
        return recentQueries;
    }

    //rows of the records that match every text term or a date term; mode 0 searches all columns
    public Vector<ResultRow> search(String query, int mode, DateOrder order, TaskSource document) {
        Vector<ResultRow> rows = new Vector<ResultRow>();
        Vector<Object> terms = new Vector<Object>();
        Vector<String> texts = new Vector<String>();
        Vector<Date> dates = new Vector<Date>();
        // A blank query splits into one empty token, which the length check drops.
        for (String token : query.trim().split("\\s+")) {
            if (token.length() == 0) {
                continue;
            }
            Date date = parseDate(token, order);
            // terms keeps every token in order, with dates as Date and the rest as typed; texts
            // holds lowercase copies for matching.
            terms.add(date == null ? token : date);
            if (date == null) {
                texts.add(token.toLowerCase());
            } else {
                dates.add(date);
            }
        }
        // No terms or no document gives an empty result, and the query is not remembered.
        if (terms.isEmpty() || document == null) {
            return rows;
        }
        remember(query.trim());

        if (!texts.isEmpty()) {
            // Resources are tried only when there are text terms, and a hit is reported under
            // column 6.
            for (TaskFilter filter : document.getResources()) {
                if (matches(filter.getText(), texts)) {
                    rows.add(new ResultRow(filter, terms, new int[]{6}));
                }
            }
        }
        for (DetailRecord record : document.getAllItems()) {
            if (record.isPlaceholder()) {
                continue;
            }
            if (!texts.isEmpty()) {
                // A record gets a separate row for each of these columns whose text holds all the
                // terms.
                addText(rows, record, 1, texts, terms);
                addText(rows, record, 184, texts, terms);
                for (int column = 150; column <= 179; column++) {
                    addText(rows, record, column, texts, terms);
                }
            }
            HashSet<Integer> groups = new HashSet<Integer>();
            for (int column : DATE_COLUMNS) {
                //the report shows 3, 14, 21 and 130 in the rows of 2, 17, 22 and 131, each task once
                int group = column == 3 ? 2 : column == 14 ? 17 : column == 21 ? 22 : column == 130 ? 131 : column;
                // Example: if both column 3 and column 2 fall on the searched day, one row is
                // added, for column 2, because groups.add(2) fails the second time; the break
                // stops at the first matching date term.
                Object value = dates.isEmpty() ? null : record.getValue(column);
                for (Date date : dates) {
                    if (value instanceof Date && sameDay((Date) value, date) && groups.add(group)) {
                        rows.add(new ResultRow(record, terms, new int[]{group}));
                        break;
                    }
                }
            }
        }
        return rows;
    }

    private void addText(Vector<ResultRow> rows, DetailRecord record, int column, Vector<String> texts, Vector<Object> terms) {
        Object value = record.getValue(column);
        // Non-string values, including null, never match text.
        if (value instanceof String && matches((String) value, texts)) {
            rows.add(new ResultRow(record, terms, new int[]{column}));
        }
    }

    private static boolean matches(String text, Vector<String> texts) {
        if (text == null) {
            return false;
        }
        String lower = text.toLowerCase();
        for (String term : texts) {
            if (!lower.contains(term)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        Calendar b = Calendar.getInstance();
        a.setTime(first);
        b.setTime(second);
        // Uses the default time zone, and the time of day is ignored.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    //a term of three numbers with separators is a date in the given order
    private static Date parseDate(String token, DateOrder order) {
        if (!token.matches("\\d{1,4}\\D\\d{1,2}\\D\\d{1,4}")) {
            return null;
        }
        String[] parts = token.split("\\D");
        int first = Integer.parseInt(parts[0]);
        int second = Integer.parseInt(parts[1]);
        int third = Integer.parseInt(parts[2]);
        // Example: for 3/4/25, MDY gives day 4 and month 3, and any order other than MDY or YMD
        // gives day 3 and month 4; for 2025-03-04, YMD gives day 4, month 3, year 2025.
        int day = order == DateOrder.MDY ? second : order == DateOrder.YMD ? third : first;
        int month = order == DateOrder.MDY ? first : second;
        int year = order == DateOrder.YMD ? first : third;
        // Any year below 100 falls in 2000 to 2099, so 25 becomes 2025.
        if (year < 100) {
            year += 2000;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // With leniency off, getTime throws for an out-of-range day or month, such as day 31 of
        // month 2, and the token is then searched as text.
        calendar.setLenient(false);
        calendar.set(year, month - 1, day);
        try {
            return calendar.getTime();
        } catch (IllegalArgumentException x) {
            return null;
        }
    }

    //most recent first, each query once
    private void remember(String query) {
        recentQueries.remove(query);
        recentQueries.addFirst(query);
        // A call adds only one entry, so removing one from the end keeps the list at ten.
        if (recentQueries.size() > 10) {
            recentQueries.removeLast();
        }
    }
}
