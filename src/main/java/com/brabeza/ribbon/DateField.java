package com.brabeza.ribbon;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTextField;

/**
 * Text field for a date typed in the short date format.
 */
public class DateField extends JTextField {

    public DateField(Component owner, Date date) {
        super(10);
        if (date != null) {
            setText(DateFormats.shortDateFormatter().format(date));
        }
        setMaximumSize(getPreferredSize());
    }
}
