package com.brabeza.ribbon;

import java.util.LinkedList;

import com.brabeza.DetailRecord;

/** Keeps the records that the user opened from the tables, the latest first. */
public class ChangeRecorder {
	private static final ChangeRecorder instance = new ChangeRecorder();
	private final LinkedList<DetailRecord> records = new LinkedList<DetailRecord>();

	public static ChangeRecorder getInstance() {
		return instance;
	}

	public void record(DetailRecord record) {
		records.remove(record);
		records.addFirst(record);
	}
}
