/*
 * Maps each column id from 0 to 229 to the task field it shows, its kind of value and what a click
 * on its cells does. The static block fills the table when the class loads, and lookups index
 * straight into it, so every id in that range yields an entry and ids outside it throw. Ids with a
 * null field mark values that the task record computes itself.
 */
package com.brabeza;

import net.sf.mpxj.TaskField;

/**
 * The task columns by id: the field each one shows, its name, type and the action of a click on it.
 */
public class ColumnRegistry {

    /** what a click on a column's cell does */
    public enum ActionType {
        NONE, PROPERTIES, LIST, DATE, LINK
    }

    /**
     * The array size fixes the id range at 0 to 229. An add with a larger id would throw while the
     * class loads, and every later use of the class would then fail.
     */
    private static final ColumnRegistry[] COLUMNS = new ColumnRegistry[230];

    static {
        // This block must stay below the COLUMNS declaration, because static initializers run in
        // text order and add writes into that array.
        add(0, TaskField.ID, ColumnType.OTHER, ActionType.NONE);
        add(1, TaskField.NAME, ColumnType.TEXT, ActionType.PROPERTIES);
        add(2, TaskField.START, ColumnType.DATE, ActionType.DATE);
        add(3, TaskField.FINISH, ColumnType.DATE, ActionType.DATE);
        add(4, TaskField.DURATION, ColumnType.DURATION, ActionType.NONE);
        add(5, TaskField.PERCENT_COMPLETE, ColumnType.OTHER, ActionType.NONE);
        add(6, TaskField.RESOURCE_NAMES, ColumnType.TEXT, ActionType.LIST); // from the assignments
        add(7, TaskField.ACTIVE, ColumnType.BOOLEAN, ActionType.NONE);
        add(8, TaskField.OUTLINE_LEVEL, ColumnType.OTHER, ActionType.NONE);
        add(9, null, ColumnType.OTHER, ActionType.NONE); // sub-tasks
        add(10, TaskField.UNIQUE_ID, ColumnType.TEXT, ActionType.NONE);
        add(11, null, ColumnType.BOOLEAN, ActionType.NONE); // started
        add(12, TaskField.COST, ColumnType.INTEGER, ActionType.NONE);
        add(13, TaskField.BASELINE_DURATION, ColumnType.DURATION, ActionType.NONE);
        add(14, TaskField.BASELINE_START, ColumnType.DATE, ActionType.DATE);
        add(15, TaskField.BASELINE_COST, ColumnType.INTEGER, ActionType.NONE);
        add(16, TaskField.ACTUAL_COST, ColumnType.INTEGER, ActionType.NONE);
        add(17, TaskField.BASELINE_FINISH, ColumnType.DATE, ActionType.DATE);
        add(20, TaskField.ACTUAL_DURATION, ColumnType.DURATION, ActionType.NONE);
        add(21, TaskField.ACTUAL_START, ColumnType.DATE, ActionType.DATE);
        add(22, TaskField.ACTUAL_FINISH, ColumnType.DATE, ActionType.DATE);
        add(24, TaskField.DEADLINE, ColumnType.DATE, ActionType.DATE);
        add(25, TaskField.PRIORITY, ColumnType.OTHER, ActionType.NONE);
        // Each pass adds one custom field of five kinds. For i = 0 that is COST1 at 26, DATE1 at
        // 39, DURATION1 at 49, START1 at 62 and FINISH1 at 140, and for i = 9 it runs from COST10
        // at 35 up to FINISH10 at 149. Enum valueOf throws for a name the field enum lacks.
        for (int i = 0; i < 10; i++) {
            add(26 + i, TaskField.valueOf("COST" + (i + 1)), ColumnType.INTEGER, ActionType.NONE);
            add(39 + i, TaskField.valueOf("DATE" + (i + 1)), ColumnType.DATE, ActionType.DATE);
            add(49 + i, TaskField.valueOf("DURATION" + (i + 1)), ColumnType.DURATION, ActionType.NONE);
            add(62 + i, TaskField.valueOf("START" + (i + 1)), ColumnType.DATE, ActionType.DATE);
            add(140 + i, TaskField.valueOf("FINISH" + (i + 1)), ColumnType.DATE, ActionType.DATE);
        }
        // Ids 60 and 61 sit just past DURATION10 at 58, and 59 is left for the placeholder loop.
        add(60, TaskField.MILESTONE, ColumnType.BOOLEAN, ActionType.NONE);
        add(61, TaskField.ESTIMATED, ColumnType.BOOLEAN, ActionType.NONE);
        // FLAG1 to FLAG20 take ids 74 to 93 and NUMBER1 to NUMBER20 take 98 to 117, which leaves
        // 94 to 96 for the entries below.
        for (int i = 0; i < 20; i++) {
            add(74 + i, TaskField.valueOf("FLAG" + (i + 1)), ColumnType.BOOLEAN, ActionType.NONE);
            add(98 + i, TaskField.valueOf("NUMBER" + (i + 1)), ColumnType.NUMBER, ActionType.NONE);
        }
        add(94, TaskField.CRITICAL, ColumnType.BOOLEAN, ActionType.NONE);
        add(95, TaskField.SUMMARY, ColumnType.BOOLEAN, ActionType.NONE);
        add(96, TaskField.MARKED, ColumnType.BOOLEAN, ActionType.NONE);
        add(130, TaskField.EARLY_START, ColumnType.DATE, ActionType.DATE);
        add(131, TaskField.EARLY_FINISH, ColumnType.DATE, ActionType.DATE);
        add(139, TaskField.EXTERNAL_TASK, ColumnType.BOOLEAN, ActionType.NONE);
        // TEXT1 to TEXT30 take ids 150 to 179.
        for (int i = 0; i < 30; i++) {
            add(150 + i, TaskField.valueOf("TEXT" + (i + 1)), ColumnType.TEXT, ActionType.NONE);
        }
        add(180, TaskField.STATUS, ColumnType.OTHER, ActionType.NONE);
        add(181, TaskField.PARENT_TASK_UNIQUE_ID, ColumnType.OTHER, ActionType.NONE);
        add(182, TaskField.WBS, ColumnType.TEXT, ActionType.NONE);
        add(183, TaskField.WORK, ColumnType.DURATION, ActionType.NONE);
        add(184, TaskField.NOTES, ColumnType.TEXT, ActionType.NONE);
        add(185, TaskField.HYPERLINK, ColumnType.TEXT, ActionType.LINK);
        add(186, TaskField.HYPERLINK_ADDRESS, ColumnType.TEXT, ActionType.LINK);
        add(187, TaskField.HYPERLINK_SUBADDRESS, ColumnType.TEXT, ActionType.LINK);
        add(188, null, ColumnType.TEXT, ActionType.NONE); // parent names
        add(189, null, ColumnType.BOOLEAN, ActionType.NONE); // completed
        add(190, TaskField.INDICATORS, ColumnType.OTHER, ActionType.NONE);
        add(191, null, ColumnType.BOOLEAN, ActionType.NONE); // overdue
        add(226, TaskField.RECURRING, ColumnType.OTHER, ActionType.NONE);
        // This loop runs last so it only fills the gaps. Each remaining id gets an entry with no
        // field and no type, which makes isUsed false, getType OTHER and getName empty, so no
        // lookup returns null.
        for (int i = 0; i < COLUMNS.length; i++) {
            if (null == COLUMNS[i]) {
                COLUMNS[i] = new ColumnRegistry(i, null, null, ActionType.NONE);
            }
        }
    }

    private final int id;
    private final TaskField field;
    private final ColumnType type;
    private final ActionType actionType;

    private ColumnRegistry(int id, TaskField field, ColumnType type, ActionType actionType) {
        this.id = id;
        this.field = field;
        this.type = type;
        this.actionType = actionType;
    }

    private static void add(int id, TaskField field, ColumnType type, ActionType actionType) {
        COLUMNS[id] = new ColumnRegistry(id, field, type, actionType);
    }

    /**
     * There is no bounds check, so an id below 0 or above 229 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ColumnRegistry getColumnInfo(int id) {
        return COLUMNS[id];
    }

    /** @return the column id */
    public Integer getKey() {
        return id;
    }

    /** @return the field of the task shown, null for a column the record works out */
    public TaskField getTaskField() {
        return field;
    }

    public String getName() {
        // The locale is read at each call, so names follow any later LanguageHelper.init. Entries
        // without a field, whether computed or placeholder, are named by an empty string.
        return null == field ? "" : field.getName(LanguageHelper.getLocale());
    }

    /** @return the kind of value, OTHER for an id that shows nothing */
    public ColumnType getType() {
        return null == type ? ColumnType.OTHER : type;
    }

    /** @return whether the id shows a value at all */
    public boolean isUsed() {
        return null != type;
    }

    public ActionType getActionType() {
        return actionType;
    }
}
