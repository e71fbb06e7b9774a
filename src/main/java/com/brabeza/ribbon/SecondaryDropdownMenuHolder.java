package com.brabeza.ribbon;

/**
 * The drop-down list of the edit section's button.
 */
public class SecondaryDropdownMenuHolder extends DropdownMenuHolder {
}
