package com.brabeza.ribbon;

import com.brabeza.Alignment;

/** The case of each column alignment in DataTable's switch: 1 left, 2 centre, else right. */
class AlignmentMap {
	static final int[] indexes = new int[Alignment.values().length];

	static {
		for (Alignment alignment : Alignment.values()) {
			indexes[alignment.ordinal()] = alignment == Alignment.LEFT ? 1 : alignment == Alignment.CENTER ? 2 : 3;
		}
	}
}
