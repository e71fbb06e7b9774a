package com.brabeza.ribbon;

/** While locked, the filter bars keep their filters. */
public class FilterLock {
	static boolean locked = false;

	public static boolean isLocked() {
		return locked;
	}
}
