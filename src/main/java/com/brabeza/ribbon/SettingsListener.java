package com.brabeza.ribbon;

import com.brabeza.TaskSource;

/**
 * A part that takes its settings from each document that is loaded.
 */
public interface SettingsListener {
    void applySettings(TaskSource taskSource);
}
