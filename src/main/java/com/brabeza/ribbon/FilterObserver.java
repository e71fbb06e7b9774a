package com.brabeza.ribbon;

import java.util.List;

import com.brabeza.DetailRecord;
import com.brabeza.TaskFilter;

/**
 * Told by the EventBus when a document's records change. Its implementations name each call
 * in one of two ways; each name reaches the other.
 */
public interface FilterObserver {

	default void onAttach() {
		onRefresh();
	}

	default void onRefresh() {
		onAttach();
	}

	default void onDetach() {
		onClear();
	}

	default void onClear() {
		onDetach();
	}

	default void insertItems(DetailRecord parentItem, List<DetailRecord> items) {
		onRecordsChanged(parentItem, items);
	}

	default void onRecordsChanged(DetailRecord record, List<DetailRecord> subtasks) {
		insertItems(record, subtasks);
	}

	default void onDataChanged(List<TaskFilter> filters) {
		onDataLoaded(filters);
	}

	default void onDataLoaded(List<TaskFilter> filters) {
		onDataChanged(filters);
	}
}
