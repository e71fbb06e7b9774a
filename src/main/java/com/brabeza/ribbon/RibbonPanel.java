/*
 * Builds a vertical ribbon menu as Swing buttons and separators placed at fixed pixel positions
 * with AbsoluteLayout. Labels, font names and translation keys come from a string table decoded
 * once when the class loads, combined with lookups in translations. Most buttons do no work of
 * their own: each click is forwarded to the action listener or Action of a matching item held by
 * MainWindow's menu manager, so the panel mirrors that menu. The constructor must run
 * initComponents before loadIcon and setButtonLabels, because those two overwrite the icon and
 * texts the generated code sets. updatePageButtons later copies the page texts from the manager
 * and resizes the panel's preferred width to fit them.
 */
package com.brabeza.ribbon;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Main panel for the ribbon menu.
 */
public class RibbonPanel extends PanelBase {
    // strings are kept encoded and decoded once when the class is loaded
    private static final String[] lookupStrings;

    static {
        // Indexes 0 through 31 are referenced by position across the class, so this array must
        // keep at least 32 entries in this order; inserting or removing one shifts every label,
        // font name and key that follows it.
        String[] encoded = {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        // The decoded table has the same length and order as the encoded one, so an index means
        // the same entry in both.
        lookupStrings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            // Each string is decoded on its own, and the mask cycle restarts at position 0 for
            // every string.
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                // The mask depends only on the character's position modulo 5, so the masks repeat
                // in a cycle of five: positions 0, 5 and 10 use 27; positions 1 and 6 use 24;
                // positions 2, 3, 7 and 8 use 86; and positions 4 and 9 use 79.
                switch (pos % 5) {
                    case 0:
                        mask = 27;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 86;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    default:
                        mask = 79;
                        break;
                }
                // XOR with the same mask is its own inverse, so running this same position cycle
                // over a plain string produces its encoded form; a new entry has to be stored that
                // way to decode correctly. All masks are below 128, so only the low seven bits of
                // a character change.
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            // Interning makes equal decoded strings share one instance, but the comparison in the
            // constructor still uses equals.
            lookupStrings[index] = new String(chars).intern();
        }
    }

    /**
     * Load the icon from the data path.
     */
    private void loadIcon() {
        // Replaces the icon that initComponents set from entry 11 with one loaded from a path
        // built by appending entry 0 to the data path. It must therefore run after initComponents.
        openButton.setIcon(new ImageIcon(UiHelper.getDataPath() + lookupStrings[0]));
    }

    /**
     * Set the text for all of the buttons using the language file.
     * Note: call after calling initComponents to have effect.
     */
    private void setButtonLabels() {
        // Every text set here overwrites the placeholder set in initComponents. The open button
        // gets a literal single-space prefix, and the other buttons get entry 21 as a prefix.
        // Print and export look up the same translation key (entry 23) and differ only in their
        // suffixes, entries 17 and 24. setLabel on these buttons is the older AbstractButton
        // method that sets the same text as setText.
        openButton.setText(" " + translations.get(lookupStrings[18]));
        printButton.setText(lookupStrings[21] + translations.get(lookupStrings[23]) + lookupStrings[17]);
        exportButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[23]) + lookupStrings[24]);
        saveReportButton.setText(lookupStrings[21] + translations.get(lookupStrings[20]));
        settingsButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[25]));
        exitButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[19]));
        helpButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[22]));
    }

    /**
     * Creates new form RibbonPanel.
     */
    public RibbonPanel() {
        // Order matters: the components must exist before loadIcon and setButtonLabels touch them,
        // and the font size is applied last so it covers the final texts.
        initComponents();
        loadIcon();
        setButtonLabels();
        // smaller font on Windows or for session type 1
        int fsize = 16;
        if (UiHelper.isWindows() || UiHelper.getSessionType() == 1) {
            fsize = 12;
        }

        // smaller font unless the language lookup gives the expected value
        if (!translations.get(lookupStrings[16]).equals(lookupStrings[15])) {
            fsize = 12;
        }
        // Example: on a non-Windows machine with session type 0 and a matching translation, the
        // size stays 16. On Windows, or when the lookup differs from entry 15, it becomes 12. The
        // size is passed once for the whole panel rather than per button.
        JFrameRibbonTest.applyFontSize(this, fsize);
    }

    /**
     * Update the page buttons with the texts of the main window's page buttons and widen the panel to fit them.
     */
    public void updatePageButtons() {
        // Each page button first gets a placeholder text: its own prefix (entries 26, 30, 29 and
        // 28), the same translation of entry 31, and the shared suffix entry 27. The loop below
        // replaces these texts with the manager's texts for as many entries as it reaches.
        pageOneButton.setText(lookupStrings[26] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        pageTwoButton.setText(lookupStrings[30] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        pageThreeButton.setText(lookupStrings[29] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        pageFourButton.setText(lookupStrings[28] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        FontMetrics fm;
        // The manager's page buttons are refreshed before their texts are read, so the widths and
        // copied texts reflect their current state.
        MainWindow.getMenuManager().refreshPageButtons();
        // The metrics come from the first page button's font and are used to measure all four
        // texts, which assumes the four buttons share one font, as initComponents sets them.
        fm = getFontMetrics(pageOneButton.getFont());
        // The width never drops below 250. It only grows when a text is wider than the current
        // maximum, and then it grows to that text's width plus 50.
        int maxWidth = 250;
        try {
            int pt = 0;
            while (pt < 4) {
                // Example: text widths of 200, 300 and 320 give 250 (200 is not wider), then 350
                // (300 is wider, plus 50), then still 350 (320 is not wider than 350).
                int width = fm.stringWidth(MainWindow.getMenuManager().pageButtons[pt].getText());
                // A text that is wider than the current maximum by less than the 50-pixel margin
                // leaves the maximum unchanged.
                if (width > maxWidth) {
                    maxWidth = width + 50;
                }
                // The width of the entry is measured before this check, so a null entry raises an
                // exception that the catch below swallows. Any buttons not yet reached keep their
                // placeholder texts, and the width measured so far is still applied.
                if (MainWindow.getMenuManager().pageButtons[pt] == null) {
                    break;
                }
                // The loop index selects which of the four panel buttons receives the copy: 0 to 3
                // map to page one through page four.
                switch (pt) {
                    case 0:
                        pageOneButton.setText(MainWindow.getMenuManager().pageButtons[pt].getText());
                        break;
                    case 1:
                        pageTwoButton.setText(MainWindow.getMenuManager().pageButtons[pt].getText());
                        break;
                    case 2:
                        pageThreeButton.setText(MainWindow.getMenuManager().pageButtons[pt].getText());
                        break;
                    case 3:
                        pageFourButton.setText(MainWindow.getMenuManager().pageButtons[pt].getText());
                        break;
                }
                pt++;
            }
        } catch (Exception ex) {
            // a missing page button ends the scan
        }
        // Only the width is replaced; the current preferred height is kept. Because the minimum is
        // 250, this can shrink the generated 400-pixel preferred width.
        Dimension dim = this.getPreferredSize();
        dim.setSize(maxWidth, dim.height);
        this.setPreferredSize(dim);
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any of them is configured or added.
        titleButton = new JButton();
        openButton = new RibbonButton();
        separatorMiddle = new JSeparator();
        printButton = new RibbonButton();
        exportButton = new RibbonButton();
        saveReportButton = new RibbonButton();
        settingsButton = new RibbonButton();
        separatorHeader = new JSeparator();
        separatorTop = new JSeparator();
        separatorBottom = new JSeparator();
        separatorSide = new JSeparator();
        pageOneButton = new RibbonButton();
        pageTwoButton = new RibbonButton();
        pageThreeButton = new RibbonButton();
        pageFourButton = new RibbonButton();
        exitButton = new RibbonButton();
        helpButton = new RibbonButton();
        separatorLower = new JSeparator();

        // Style 0 is Font.PLAIN. The title uses size 14, while the other buttons use 16 until the
        // constructor applies its size.
        titleButton.setFont(new java.awt.Font(lookupStrings[12], 0, 14));
        // NOI18N
        titleButton.setText(lookupStrings[13]);
        titleButton.setActionCommand("");
        titleButton.setContentAreaFilled(false);
        titleButton.setEnabled(false);
        titleButton.setFocusPainted(false);
        titleButton.setFocusable(false);
        titleButton.setHorizontalAlignment(SwingConstants.LEFT);
        titleButton.setMargin(new Insets(0, 0, 0, 0));
        titleButton.setMaximumSize(new Dimension(57, 26));
        titleButton.setMinimumSize(new Dimension(57, 26));
        titleButton.setPreferredSize(new Dimension(57, 26));
        // Clicks on the title are routed to ignoreAction, whose body is empty.
        titleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ignoreAction(evt);
            }
        });

        // The panel's own maximum and minimum sizes are 57 by 26, while its preferred size is 400
        // by 330. updatePageButtons later replaces that preferred width.
        setMaximumSize(new Dimension(57, 26));
        setMinimumSize(new Dimension(57, 26));
        setOpaque(false);
        setPreferredSize(new Dimension(400, 330));
        // AbsoluteLayout places each child at the x, y, width and height given in its
        // AbsoluteConstraints. A width or height of -1 means the child's preferred size is used,
        // as with the separators below.
        setLayout(new AbsoluteLayout());

        openButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        openButton.setIcon(new ImageIcon(lookupStrings[11]));
        // NOI18N
        openButton.setText(lookupStrings[6]);
        openButton.setBorderPainted(false);
        openButton.setContentAreaFilled(false);
        openButton.setFocusPainted(false);
        openButton.setFocusable(false);
        openButton.setHorizontalAlignment(SwingConstants.LEFT);
        openButton.setMargin(new Insets(0, 0, 0, 0));
        openButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onOpen(evt);
            }
        });
        // The buttons form a column of 30-pixel rows: open at -2 (two pixels above the top edge),
        // then print at 30, export at 60, save report at 90, pages one to four at 120 to 210,
        // settings at 240, help at 270 and exit at 300. All rows are 930 pixels wide, which is
        // wider than the panel's preferred width, and left alignment keeps the text visible.
        add(openButton, new AbsoluteConstraints(0, -2, 930, 30));
        add(separatorMiddle, new AbsoluteConstraints(0, 240, 930, -1));

        printButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        printButton.setText(lookupStrings[2]);
        printButton.setBorderPainted(false);
        printButton.setContentAreaFilled(false);
        // Print, export, save report and settings start disabled. Their fields are public so other
        // code can enable them; the open, page, help and exit buttons start enabled.
        printButton.setEnabled(false);
        printButton.setFocusPainted(false);
        printButton.setFocusable(false);
        printButton.setHorizontalAlignment(SwingConstants.LEFT);
        printButton.setMargin(new Insets(1, 1, 0, 0));
        printButton.setMaximumSize(new Dimension(57, 26));
        printButton.setMinimumSize(new Dimension(57, 26));
        printButton.setPreferredSize(new Dimension(57, 26));
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPrint(evt);
            }
        });
        add(printButton, new AbsoluteConstraints(0, 30, 930, 30));

        exportButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        exportButton.setBorderPainted(false);
        exportButton.setContentAreaFilled(false);
        exportButton.setEnabled(false);
        exportButton.setFocusPainted(false);
        exportButton.setFocusable(false);
        exportButton.setHorizontalAlignment(SwingConstants.LEFT);
        exportButton.setLabel(lookupStrings[10]);
        // NOI18N
        exportButton.setMargin(new Insets(1, 1, 0, 0));
        exportButton.setMaximumSize(new Dimension(57, 26));
        exportButton.setMinimumSize(new Dimension(57, 26));
        exportButton.setPreferredSize(new Dimension(57, 26));
        exportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onExport(evt);
            }
        });
        add(exportButton, new AbsoluteConstraints(0, 60, 930, 30));

        saveReportButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        saveReportButton.setText(lookupStrings[14]);
        saveReportButton.setActionCommand("");
        saveReportButton.setBorderPainted(false);
        saveReportButton.setContentAreaFilled(false);
        saveReportButton.setEnabled(false);
        saveReportButton.setFocusPainted(false);
        saveReportButton.setFocusable(false);
        saveReportButton.setHorizontalAlignment(SwingConstants.LEFT);
        saveReportButton.setMargin(new Insets(1, 1, 0, 0));
        saveReportButton.setMaximumSize(new Dimension(57, 26));
        saveReportButton.setMinimumSize(new Dimension(57, 26));
        saveReportButton.setPreferredSize(new Dimension(57, 26));
        saveReportButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSaveReport(evt);
            }
        });
        add(saveReportButton, new AbsoluteConstraints(0, 90, 930, 30));

        settingsButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        settingsButton.setBorderPainted(false);
        settingsButton.setContentAreaFilled(false);
        settingsButton.setEnabled(false);
        settingsButton.setFocusPainted(false);
        settingsButton.setFocusable(false);
        settingsButton.setHorizontalAlignment(SwingConstants.LEFT);
        settingsButton.setLabel(lookupStrings[5]);
        // NOI18N
        settingsButton.setMargin(new Insets(1, 1, 0, 0));
        settingsButton.setMaximumSize(new Dimension(57, 26));
        settingsButton.setMinimumSize(new Dimension(57, 26));
        settingsButton.setPreferredSize(new Dimension(57, 26));
        settingsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSettings(evt);
            }
        });
        add(settingsButton, new AbsoluteConstraints(0, 240, 930, 30));
        // The separators sit on row boundaries (28, 120, 240, 270 and 300) and use their preferred
        // height. The side separator is the only one with an explicit size, 870 by 10.
        add(separatorHeader, new AbsoluteConstraints(0, 28, 930, -1));
        add(separatorTop, new AbsoluteConstraints(0, 120, 930, -1));
        add(separatorBottom, new AbsoluteConstraints(0, 300, 930, -1));
        add(separatorSide, new AbsoluteConstraints(0, 240, 870, 10));

        pageOneButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        pageOneButton.setText(lookupStrings[7]);
        pageOneButton.setActionCommand("");
        pageOneButton.setBorderPainted(false);
        pageOneButton.setContentAreaFilled(false);
        pageOneButton.setFocusPainted(false);
        pageOneButton.setFocusable(false);
        pageOneButton.setHorizontalAlignment(SwingConstants.LEFT);
        pageOneButton.setMargin(new Insets(0, 0, 0, 0));
        pageOneButton.setMaximumSize(new Dimension(57, 26));
        pageOneButton.setMinimumSize(new Dimension(57, 26));
        pageOneButton.setPreferredSize(new Dimension(57, 26));
        pageOneButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPageOneAction(evt);
            }
        });
        // Each page button fills one row directly below the one before it, starting at 120, the
        // same y as the top separator.
        add(pageOneButton, new AbsoluteConstraints(0, 120, 930, 30));

        pageTwoButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        pageTwoButton.setText(lookupStrings[9]);
        pageTwoButton.setActionCommand("");
        pageTwoButton.setBorderPainted(false);
        pageTwoButton.setContentAreaFilled(false);
        pageTwoButton.setFocusPainted(false);
        pageTwoButton.setFocusable(false);
        pageTwoButton.setHorizontalAlignment(SwingConstants.LEFT);
        pageTwoButton.setMargin(new Insets(0, 0, 0, 0));
        pageTwoButton.setMaximumSize(new Dimension(57, 26));
        pageTwoButton.setMinimumSize(new Dimension(57, 26));
        pageTwoButton.setPreferredSize(new Dimension(57, 26));
        pageTwoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPageTwoAction(evt);
            }
        });
        add(pageTwoButton, new AbsoluteConstraints(0, 150, 930, 30));

        pageThreeButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        pageThreeButton.setText(lookupStrings[1]);
        pageThreeButton.setActionCommand("");
        pageThreeButton.setBorderPainted(false);
        pageThreeButton.setContentAreaFilled(false);
        pageThreeButton.setFocusPainted(false);
        pageThreeButton.setFocusable(false);
        pageThreeButton.setHorizontalAlignment(SwingConstants.LEFT);
        pageThreeButton.setMargin(new Insets(0, 0, 0, 0));
        pageThreeButton.setMaximumSize(new Dimension(57, 26));
        pageThreeButton.setMinimumSize(new Dimension(57, 26));
        pageThreeButton.setPreferredSize(new Dimension(57, 26));
        pageThreeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPageThreeAction(evt);
            }
        });
        add(pageThreeButton, new AbsoluteConstraints(0, 180, 930, 30));

        pageFourButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        pageFourButton.setText(lookupStrings[3]);
        pageFourButton.setActionCommand("");
        pageFourButton.setBorderPainted(false);
        pageFourButton.setContentAreaFilled(false);
        pageFourButton.setFocusPainted(false);
        pageFourButton.setFocusable(false);
        pageFourButton.setHorizontalAlignment(SwingConstants.LEFT);
        pageFourButton.setMargin(new Insets(0, 0, 0, 0));
        pageFourButton.setMaximumSize(new Dimension(57, 26));
        pageFourButton.setMinimumSize(new Dimension(57, 26));
        pageFourButton.setPreferredSize(new Dimension(57, 26));
        pageFourButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onPageFourAction(evt);
            }
        });
        add(pageFourButton, new AbsoluteConstraints(0, 210, 930, 30));

        exitButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        exitButton.setBorderPainted(false);
        exitButton.setContentAreaFilled(false);
        exitButton.setFocusPainted(false);
        exitButton.setFocusable(false);
        exitButton.setHorizontalAlignment(SwingConstants.LEFT);
        exitButton.setLabel(lookupStrings[4]);
        exitButton.setMargin(new Insets(1, 1, 0, 0));
        exitButton.setMaximumSize(new Dimension(57, 26));
        exitButton.setMinimumSize(new Dimension(57, 26));
        exitButton.setPreferredSize(new Dimension(57, 26));
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onQuit(evt);
            }
        });
        // Exit is the last row, at 300 to 330, which matches the generated preferred height of
        // 330.
        add(exitButton, new AbsoluteConstraints(0, 300, 930, 30));

        helpButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        helpButton.setBorderPainted(false);
        helpButton.setContentAreaFilled(false);
        helpButton.setFocusPainted(false);
        helpButton.setFocusable(false);
        helpButton.setHorizontalAlignment(SwingConstants.LEFT);
        helpButton.setLabel(lookupStrings[8]);
        helpButton.setMargin(new Insets(1, 1, 0, 0));
        helpButton.setMaximumSize(new Dimension(57, 26));
        helpButton.setMinimumSize(new Dimension(57, 26));
        helpButton.setPreferredSize(new Dimension(57, 26));
        helpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onHelp(evt);
            }
        });
        add(helpButton, new AbsoluteConstraints(0, 270, 930, 30));
        add(separatorLower, new AbsoluteConstraints(0, 270, 930, -1));
    }// </editor-fold>//GEN-END:initComponents

    private void onExport(ActionEvent evt) {//GEN-FIRST:event_onExport
        // Only the first listener registered on the manager's export button is invoked, so that
        // button must have at least one listener; otherwise the array access fails.
        ActionListener listener = MainWindow.getMenuManager().exportButton.getActionListeners()[0];
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onExport

    private void ignoreAction(ActionEvent evt) {// GEN-FIRST:event_ignoreAction
    }// GEN-LAST:event_ignoreAction

    private void onPrint(ActionEvent evt) {//GEN-FIRST:event_onPrint
        // Same rule as export: the manager's print button must have at least one registered
        // listener, and only the first one runs.
        ActionListener listener = MainWindow.getMenuManager().printButton.getActionListeners()[0];
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onPrint

    private void onSaveReport(ActionEvent evt) {//GEN-FIRST:event_onSaveReport
        // The menu item's Action serves as the listener, so the item must have a non-null Action
        // for the click to be forwarded.
        ActionListener listener = MainWindow.getMenuManager().reportExportItem.getAction();
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onSaveReport

    private void onSettings(ActionEvent evt) {//GEN-FIRST:event_onSettings
        ActionListener listener = MainWindow.getMenuManager().settingsItem.getAction();
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onSettings

    private void onOpen(ActionEvent evt) {//GEN-FIRST:event_onOpen
        ActionListener listener = MainWindow.getMenuManager().openItem.getAction();
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onOpen

    private void onPageFourAction(ActionEvent evt) {//GEN-FIRST:event_onPageFourAction
        // A null slot in the manager's page buttons makes the click do nothing. Otherwise that
        // button's Action runs with this panel's event.
        if (MainWindow.getMenuManager().pageButtons[3] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[3].getAction();
            listener.actionPerformed(evt);
            // After a page action, the panel's focus listener, when one is set, is told that focus
            // was lost so it can react as if the panel were left. It receives a null event, so it
            // must not read the event.
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageFourAction

    private void onPageOneAction(ActionEvent evt) {//GEN-FIRST:event_onPageOneAction
        // Same pattern as page four, using slot 0 of the manager's page buttons.
        if (MainWindow.getMenuManager().pageButtons[0] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[0].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageOneAction

    private void onPageTwoAction(ActionEvent evt) {//GEN-FIRST:event_onPageTwoAction
        // Same pattern, using slot 1.
        if (MainWindow.getMenuManager().pageButtons[1] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[1].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageTwoAction

    private void onPageThreeAction(ActionEvent evt) {//GEN-FIRST:event_onPageThreeAction
        // Same pattern, using slot 2.
        if (MainWindow.getMenuManager().pageButtons[2] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[2].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageThreeAction

    private void onQuit(ActionEvent evt) {//GEN-FIRST:event_onQuit
        // Exit preparation runs first. The window location is saved only when the main window
        // reports a ready document.
        JFrameRibbonTest.prepareExit();
        if (MainWindow.instance.isDocumentReady()) {
            MainWindow.instance.saveLocation();
        }
        // System.exit ends the JVM and does not return, so nothing placed after this call would
        // run.
        System.exit(0);

    }//GEN-LAST:event_onQuit

    private void onHelp(ActionEvent evt) {
        // Forwards to the help item's Action, which must be non-null.
        ActionListener listener = MainWindow.getMenuManager().helpItem.getAction();
        listener.actionPerformed(evt);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton titleButton;
    private JButton exitButton;
    /**
     * The print, export, settings and save report buttons are public, and they are exactly the
     * buttons that start disabled; the remaining buttons and all separators are used only inside
     * this panel.
     */
    public JButton printButton;
    public JButton exportButton;
    private JButton openButton;
    private JButton helpButton;
    public JButton settingsButton;
    private JButton pageOneButton;
    private JButton pageTwoButton;
    private JButton pageThreeButton;
    private JButton pageFourButton;
    public JButton saveReportButton;
    private JSeparator separatorTop;
    private JSeparator separatorBottom;
    private JSeparator separatorSide;
    private JSeparator separatorHeader;
    private JSeparator separatorMiddle;
    private JSeparator separatorLower;
    // End of variables declaration//GEN-END:variables

}
