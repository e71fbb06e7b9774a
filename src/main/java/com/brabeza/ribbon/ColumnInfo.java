package com.brabeza.ribbon;

/** A column of a ColumnTableModel: its index in the model and its name. */
public class ColumnInfo {
	public final int modelIndex;
	public final Object identifier;

	public ColumnInfo(int modelIndex, Object identifier) {
		this.modelIndex = modelIndex;
		this.identifier = identifier;
	}
}
