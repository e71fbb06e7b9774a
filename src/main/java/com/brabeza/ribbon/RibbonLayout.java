/*
 * Lays the sections of a ScheduleRibbonPanel out in one row at full inner height, and folds
 * sections from the right into buttons when the row is too wide. The section list is read from the
 * panel once and then cached. Each fold button is made on first need, added to the same container
 * and kept per section. layoutContainer first decides how many leading sections stay, then places
 * those sections and the fold buttons of the rest from left to right, hiding whichever of each
 * pair is not used.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;

/**
 * Lays the sections of a ribbon band out from left to right, each at its preferred
 * width. When the band is too narrow, the last sections fold: each is replaced by a
 * button with its icon and title that shows the section in its popup.
 */
public class RibbonLayout implements LayoutManager {

    /**
     * Filled on the first call to sections and never rebuilt, so sections added to the panel later
     * are not seen.
     */
    private final ArrayList<PanelBase> sections = new ArrayList<PanelBase>();
    private final HashMap<PanelBase, JButton> foldButtons = new HashMap<PanelBase, JButton>();

    public void addLayoutComponent(String name, Component component) {
    }

    public void removeLayoutComponent(Component component) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (PanelBase section : sections(parent)) {
            Dimension size = section.getPreferredSize();
            width += size.width;
            height = Math.max(height, size.height);
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
        // Zero width lets the band shrink to any width; folding handles what no longer fits, while
        // the height stays that of the tallest section.
        return new Dimension(0, preferredLayoutSize(parent).height);
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int available = parent.getWidth() - insets.left - insets.right;
        int height = parent.getHeight() - insets.top - insets.bottom;
        ArrayList<PanelBase> list = sections(parent);
        int total = 0;
        for (PanelBase section : list) {
            total += section.getPreferredSize().width;
        }
        // fold from the last section until the rest fits
        int shown = list.size();
        // Each step swaps a section's width for its fold button's. With a band 500 wide, three
        // sections 200 wide and buttons 60 wide: 600 > 500, so the third section folds, giving 600
        // + 60 - 200 = 460, which fits. The loop stops at zero even if the buttons alone are still
        // too wide.
        while (shown > 0 && total > available) {
            shown--;
            total += foldButton(parent, list.get(shown)).getPreferredSize().width - list.get(shown).getPreferredSize().width;
        }
        int x = insets.left;
        for (int index = 0; index < list.size(); index++) {
            PanelBase section = list.get(index);
            JButton button = foldButton(parent, section);
            boolean folded = index >= shown;
            button.setVisible(folded);
            if (folded) {
                int width = button.getPreferredSize().width;
                button.setBounds(x, insets.top, width, height);
                x += width;
                // A folded section is hidden, not removed, and only while it is still a child of
                // the band.
                if (section.getParent() == parent) {
                    section.setVisible(false);
                }
            } else {
                // A section that fits but now has another parent has its popup closed and is added
                // back to the band before its bounds are set.
                if (section.getParent() != parent) {
                    section.popup.setVisible(false);
                    parent.add(section);
                }
                section.setVisible(true);
                int width = section.getPreferredSize().width;
                section.setBounds(x, insets.top, width, height);
                x += width;
            }
        }
    }

    // the band's sections, in the order the band keeps them
    private ArrayList<PanelBase> sections(Container parent) {
        // Only a ScheduleRibbonPanel fills the list; one entry is taken from getRibbonPanel, by
        // index, for each PanelBase child, rather than taking the children directly.
        if (sections.isEmpty() && parent instanceof ScheduleRibbonPanel) {
            for (Component component : parent.getComponents()) {
                if (component instanceof PanelBase) {
                    sections.add((PanelBase) ((ScheduleRibbonPanel) parent).getRibbonPanel(sections.size()));
                }
            }
        }
        return sections;
    }

    private JButton foldButton(Container parent, final PanelBase section) {
        JButton button = foldButtons.get(section);
        if (null == button) {
            final JButton fold = new RibbonButton();
            fold.setIcon(section.popup.icon);
            fold.setText(section.popup.title);
            fold.setVerticalTextPosition(JButton.BOTTOM);
            fold.setHorizontalTextPosition(JButton.CENTER);
            fold.setContentAreaFilled(false);
            // The popup opens at the button's bottom-left corner on screen.
            fold.addActionListener(e -> {
                Point point = fold.getLocationOnScreen();
                point.y += fold.getHeight();
                section.popup.showAt(point);
            });
            // Starts hidden; layoutContainer shows it only while its section is folded.
            fold.setVisible(false);
            parent.add(fold);
            foldButtons.put(section, fold);
            button = fold;
        }
        return button;
    }
}
