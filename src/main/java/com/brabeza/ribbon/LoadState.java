package com.brabeza.ribbon;

/** Which of the schedule panel's tables is being loaded; the first three by their tab's position. */
public enum LoadState {
	STARTING, ENDING, IN_PROGRESS, NONE
}
