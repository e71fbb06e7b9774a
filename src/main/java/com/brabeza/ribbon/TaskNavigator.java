package com.brabeza.ribbon;

import com.brabeza.DetailRecord;

/**
 * Moves through the records of a view: the current one, the next and the previous.
 * Its implementations name each step in one of two ways; each name reaches the other.
 */
public interface TaskNavigator extends NavigationTarget {

	default void setCurrentItem(Object item) {
		addRecord(item);
	}

	default void addRecord(Object item) {
		setCurrentItem(item);
	}

	default void setCurrentIndex(int index) {
	}

	default void removeRow(int row) {
	}

	default int getCurrentIndex() {
		return currentIndex();
	}

	default int currentIndex() {
		return getCurrentIndex();
	}

	default DetailRecord getCurrentItem() {
		return getSelectedRecord();
	}

	default DetailRecord getSelectedRecord() {
		return getCurrentItem();
	}

	default DetailRecord nextItem() {
		return nextRecord();
	}

	default DetailRecord nextRecord() {
		return nextItem();
	}

	default DetailRecord previousItem() {
		return previousRecord();
	}

	default DetailRecord previousRecord() {
		return previousItem();
	}

	default boolean isNavigable() {
		return canNavigate();
	}

	default boolean canNavigate() {
		return isNavigable();
	}
}
