package com.brabeza;

/**
 * A column of a task table: its id, alignment and width.
 */
public class ColumnDef {

    private final String name;
    private final int id;
    private final Alignment alignment;
    private final int width;

    public ColumnDef(int id, Alignment alignment, int width) {
        this.id = id;
        this.alignment = alignment;
        this.width = width;
        this.name = ColumnRegistry.getColumnInfo(id).getName();
    }

    /** @return whether a click on the column with this key opens something */
    public static boolean isMenuColumn(Integer key) {
        return ColumnRegistry.getColumnInfo(key).getActionType() != ColumnRegistry.ActionType.NONE;
    }

    public int getId() {
        return id;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }
}
