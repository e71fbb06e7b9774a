package com.brabeza.ribbon;

import java.util.Date;

import com.brabeza.DetailRecord;
import com.brabeza.TaskSource;

/** The dates of the timeline: today, and the end of the schedule loaded. */
public class Clock implements Loadable {
	private static Date end = new Date();

	public static Date getNow() {
		return new Date();
	}

	public static Date getEnd() {
		return end;
	}

	@Override
	public void load(TaskSource document) {
		Date last = getNow();
		for (DetailRecord item : document.getAllItems()) {
			Object finish = item.getValue(3);
			if (finish instanceof Date && ((Date) finish).after(last)) {
				last = (Date) finish;
			}
		}
		end = last;
	}
}
