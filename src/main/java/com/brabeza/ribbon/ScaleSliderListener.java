/*
 * Reacts to change events by calling applyScale on the PrintSetupPanel given at construction.
 */
package com.brabeza.ribbon;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Applies the scale percent once the slider is released.
 */
class ScaleSliderListener implements ChangeListener {

    private final PrintSetupPanel owner;

    ScaleSliderListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // While a drag is under way the value is still adjusting and is skipped; any change made
        // while not adjusting applies at once.
        if (!owner.scaleSlider.getValueIsAdjusting()) {
            owner.applyScale();
        }
    }
}
