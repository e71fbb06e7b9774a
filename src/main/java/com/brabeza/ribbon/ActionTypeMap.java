package com.brabeza.ribbon;

import com.brabeza.ColumnRegistry.ActionType;

/** The case of each column's click action in CellActions' switch. */
class ActionTypeMap {
	static final int[] indexes = new int[ActionType.values().length];

	static {
		indexes[ActionType.PROPERTIES.ordinal()] = 1;
		indexes[ActionType.LIST.ordinal()] = 2;
		indexes[ActionType.DATE.ordinal()] = 3;
		indexes[ActionType.LINK.ordinal()] = 4;
	}
}
