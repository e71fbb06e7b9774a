package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel laying out a group of option controls in a row (axis 0) or a
 * column (axis 1), with an optional gap between the items.
 */
public class OptionGroupPanel extends JPanel {

    private final int axis;
    private final int gap;

    public OptionGroupPanel(Dimension size, int axis) {
        this(size, axis, 0);
    }

    public OptionGroupPanel(Dimension size, int axis, int gap) {
        this.axis = axis;
        this.gap = gap;
        setLayout(new BoxLayout(this, axis == 0 ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        setPreferredSize(size);
        setMaximumSize(size);
        setAlignmentX(LEFT_ALIGNMENT);
    }

    /** Adds a radio button whose action command is its label. */
    public JRadioButton addRadioButton(String label, boolean selected) {
        JRadioButton button = new JRadioButton(label, selected);
        button.setActionCommand(label);
        add(button);
        return button;
    }

    public JLabel addLabel(String text) {
        JLabel label = new JLabel(text);
        add(label);
        return label;
    }

    public JLabel addIconLabel(String text, ImageIcon icon) {
        JLabel label = new JLabel(text, icon, JLabel.LEFT);
        add(label);
        return label;
    }

    public JCheckBox addCheckBox(String label, boolean selected) {
        JCheckBox box = new JCheckBox(label, selected);
        add(box);
        return box;
    }

    public JComboBox addComboBox(Vector items, String selected) {
        JComboBox box = new JComboBox(items);
        box.setSelectedItem(selected);
        add(box);
        return box;
    }

    /** Adds a whole-number field that accepts values from min to max. */
    public SpinnerField addSpinner(String value, int min, int max, int columns) {
        SpinnerField field = new SpinnerField(value, columns);
        field.setInputVerifier(new SpinnerField.RangeVerifier(min, max));
        add(field);
        return field;
    }

    public void addWrappedLabel(WrappedLabel label) {
        add(label);
    }

    public void addFiller() {
        add(axis == 0 ? Box.createHorizontalGlue() : Box.createVerticalGlue());
    }

    public void addSpacer(Component spacer) {
        add(spacer);
    }

    public void addComponent(Component component) {
        add(component);
    }

    public void addComponents(Component[] components) {
        for (Component component : components) {
            add(component);
        }
    }

    /** Adds an item, after the gap when the group already holds one. */
    public void addItem(Component item) {
        if (gap > 0 && getComponentCount() > 0) {
            add(axis == 0 ? Box.createHorizontalStrut(gap) : Box.createVerticalStrut(gap));
        }
        add(item);
    }
}
