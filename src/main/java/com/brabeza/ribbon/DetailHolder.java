package com.brabeza.ribbon;

import com.brabeza.DetailRecord;

/** Holds the record whose properties a view asks for. */
public class DetailHolder {
	private DetailRecord record;

	public DetailHolder(DetailRecord record) {
		this.record = record;
	}

	public void setRecord(DetailRecord record) {
		this.record = record;
	}

	public DetailRecord getContent() {
		return record;
	}

	public DetailRecord getState() {
		return getContent();
	}
}
