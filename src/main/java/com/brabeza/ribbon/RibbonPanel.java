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
        String[] encoded = {
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", ""
        };
        lookupStrings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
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
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            lookupStrings[index] = new String(chars).intern();
        }
    }

    /**
     * Load the icon from the data path.
     */
    private void loadIcon() {
        iconButton.setIcon(new ImageIcon(UiHelper.getDataPath() + lookupStrings[0]));
    }

    /**
     * Set the text for all of the buttons using the language file.
     * Note: call after calling initComponents to have effect.
     */
    private void setButtonLabels() {
        iconButton.setText(" " + translations.get(lookupStrings[18]));
        firstButton.setText(lookupStrings[21] + translations.get(lookupStrings[23]) + lookupStrings[17]);
        secondButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[23]) + lookupStrings[24]);
        quitButton.setText(lookupStrings[21] + translations.get(lookupStrings[20]));
        thirdButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[25]));
        jumpButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[19]));
        lastButton.setLabel(lookupStrings[21] + translations.get(lookupStrings[22]));
    }

    /**
     * Creates new form RibbonPanel.
     */
    public RibbonPanel() {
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
        JFrameRibbonTest.applyFontSize(this, fsize);
    }

    /**
     * Update the page buttons with the texts of the main window's page buttons and widen the panel to fit them.
     */
    public void updatePageButtons() {
        pageOneButton.setText(lookupStrings[26] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        pageTwoButton.setText(lookupStrings[30] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        pageThreeButton.setText(lookupStrings[29] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        pageFourButton.setText(lookupStrings[28] + translations.get(lookupStrings[31]) + lookupStrings[27]);
        FontMetrics fm;
        MainWindow.getMenuManager().refreshPageButtons();
        fm = getFontMetrics(pageOneButton.getFont());
        int maxWidth = 250;
        try {
            int pt = 0;
            while (pt < 4) {
                int width = fm.stringWidth(MainWindow.getMenuManager().pageButtons[pt].getText());
                if (width > maxWidth) {
                    maxWidth = width + 50;
                }
                if (MainWindow.getMenuManager().pageButtons[pt] == null) {
                    break;
                }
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
        Dimension dim = this.getPreferredSize();
        dim.setSize(maxWidth, dim.height);
        this.setPreferredSize(dim);
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        titleButton = new JButton();
        iconButton = new RibbonButton();
        separatorMiddle = new JSeparator();
        firstButton = new RibbonButton();
        secondButton = new RibbonButton();
        quitButton = new RibbonButton();
        thirdButton = new RibbonButton();
        separatorHeader = new JSeparator();
        separatorTop = new JSeparator();
        separatorBottom = new JSeparator();
        separatorSide = new JSeparator();
        pageOneButton = new RibbonButton();
        pageTwoButton = new RibbonButton();
        pageThreeButton = new RibbonButton();
        pageFourButton = new RibbonButton();
        jumpButton = new RibbonButton();
        lastButton = new RibbonButton();
        separatorLower = new JSeparator();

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
        titleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ignoreAction(evt);
            }
        });

        setMaximumSize(new Dimension(57, 26));
        setMinimumSize(new Dimension(57, 26));
        setOpaque(false);
        setPreferredSize(new Dimension(400, 330));
        setLayout(new AbsoluteLayout());

        iconButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        iconButton.setIcon(new ImageIcon(lookupStrings[11]));
        // NOI18N
        iconButton.setText(lookupStrings[6]);
        iconButton.setBorderPainted(false);
        iconButton.setContentAreaFilled(false);
        iconButton.setFocusPainted(false);
        iconButton.setFocusable(false);
        iconButton.setHorizontalAlignment(SwingConstants.LEFT);
        iconButton.setMargin(new Insets(0, 0, 0, 0));
        iconButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onTitleAction(evt);
            }
        });
        add(iconButton, new AbsoluteConstraints(0, -2, 930, 30));
        add(separatorMiddle, new AbsoluteConstraints(0, 240, 930, -1));

        firstButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        firstButton.setText(lookupStrings[2]);
        firstButton.setBorderPainted(false);
        firstButton.setContentAreaFilled(false);
        firstButton.setEnabled(false);
        firstButton.setFocusPainted(false);
        firstButton.setFocusable(false);
        firstButton.setHorizontalAlignment(SwingConstants.LEFT);
        firstButton.setMargin(new Insets(1, 1, 0, 0));
        firstButton.setMaximumSize(new Dimension(57, 26));
        firstButton.setMinimumSize(new Dimension(57, 26));
        firstButton.setPreferredSize(new Dimension(57, 26));
        firstButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSecondPage(evt);
            }
        });
        add(firstButton, new AbsoluteConstraints(0, 30, 930, 30));

        secondButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        secondButton.setBorderPainted(false);
        secondButton.setContentAreaFilled(false);
        secondButton.setEnabled(false);
        secondButton.setFocusPainted(false);
        secondButton.setFocusable(false);
        secondButton.setHorizontalAlignment(SwingConstants.LEFT);
        secondButton.setLabel(lookupStrings[10]);
        // NOI18N
        secondButton.setMargin(new Insets(1, 1, 0, 0));
        secondButton.setMaximumSize(new Dimension(57, 26));
        secondButton.setMinimumSize(new Dimension(57, 26));
        secondButton.setPreferredSize(new Dimension(57, 26));
        secondButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onFirstPage(evt);
            }
        });
        add(secondButton, new AbsoluteConstraints(0, 60, 930, 30));

        quitButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        quitButton.setText(lookupStrings[14]);
        quitButton.setActionCommand("");
        quitButton.setBorderPainted(false);
        quitButton.setContentAreaFilled(false);
        quitButton.setEnabled(false);
        quitButton.setFocusPainted(false);
        quitButton.setFocusable(false);
        quitButton.setHorizontalAlignment(SwingConstants.LEFT);
        quitButton.setMargin(new Insets(1, 1, 0, 0));
        quitButton.setMaximumSize(new Dimension(57, 26));
        quitButton.setMinimumSize(new Dimension(57, 26));
        quitButton.setPreferredSize(new Dimension(57, 26));
        quitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onThirdPage(evt);
            }
        });
        add(quitButton, new AbsoluteConstraints(0, 90, 930, 30));

        thirdButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        thirdButton.setBorderPainted(false);
        thirdButton.setContentAreaFilled(false);
        thirdButton.setEnabled(false);
        thirdButton.setFocusPainted(false);
        thirdButton.setFocusable(false);
        thirdButton.setHorizontalAlignment(SwingConstants.LEFT);
        thirdButton.setLabel(lookupStrings[5]);
        // NOI18N
        thirdButton.setMargin(new Insets(1, 1, 0, 0));
        thirdButton.setMaximumSize(new Dimension(57, 26));
        thirdButton.setMinimumSize(new Dimension(57, 26));
        thirdButton.setPreferredSize(new Dimension(57, 26));
        thirdButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onFourthPage(evt);
            }
        });
        add(thirdButton, new AbsoluteConstraints(0, 240, 930, 30));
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

        jumpButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        jumpButton.setBorderPainted(false);
        jumpButton.setContentAreaFilled(false);
        jumpButton.setFocusPainted(false);
        jumpButton.setFocusable(false);
        jumpButton.setHorizontalAlignment(SwingConstants.LEFT);
        jumpButton.setLabel(lookupStrings[4]);
        jumpButton.setMargin(new Insets(1, 1, 0, 0));
        jumpButton.setMaximumSize(new Dimension(57, 26));
        jumpButton.setMinimumSize(new Dimension(57, 26));
        jumpButton.setPreferredSize(new Dimension(57, 26));
        jumpButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onQuit(evt);
            }
        });
        add(jumpButton, new AbsoluteConstraints(0, 300, 930, 30));

        lastButton.setFont(new java.awt.Font(lookupStrings[12], 0, 16));
        // NOI18N
        lastButton.setBorderPainted(false);
        lastButton.setContentAreaFilled(false);
        lastButton.setFocusPainted(false);
        lastButton.setFocusable(false);
        lastButton.setHorizontalAlignment(SwingConstants.LEFT);
        lastButton.setLabel(lookupStrings[8]);
        lastButton.setMargin(new Insets(1, 1, 0, 0));
        lastButton.setMaximumSize(new Dimension(57, 26));
        lastButton.setMinimumSize(new Dimension(57, 26));
        lastButton.setPreferredSize(new Dimension(57, 26));
        lastButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onJumpAction(evt);
            }
        });
        add(lastButton, new AbsoluteConstraints(0, 270, 930, 30));
        add(separatorLower, new AbsoluteConstraints(0, 270, 930, -1));
    }// </editor-fold>//GEN-END:initComponents

    private void onFirstPage(ActionEvent evt) {//GEN-FIRST:event_onFirstPage
        ActionListener listener = MainWindow.getMenuManager().listButton.getActionListeners()[0];
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onFirstPage

    private void ignoreAction(ActionEvent evt) {// GEN-FIRST:event_ignoreAction
    }// GEN-LAST:event_ignoreAction

    private void onSecondPage(ActionEvent evt) {//GEN-FIRST:event_onSecondPage
        ActionListener listener = MainWindow.getMenuManager().tableButton.getActionListeners()[0];
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onSecondPage

    private void onThirdPage(ActionEvent evt) {//GEN-FIRST:event_onThirdPage
        ActionListener listener = MainWindow.getMenuManager().reportPanel.getAction();
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onThirdPage

    private void onFourthPage(ActionEvent evt) {//GEN-FIRST:event_onFourthPage
        ActionListener listener = MainWindow.getMenuManager().copyAction.getAction();
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onFourthPage

    private void onTitleAction(ActionEvent evt) {//GEN-FIRST:event_onTitleAction
        ActionListener listener = MainWindow.getMenuManager().toolBarPanel.getAction();
        listener.actionPerformed(evt);
    }//GEN-LAST:event_onTitleAction

    private void onPageFourAction(ActionEvent evt) {//GEN-FIRST:event_onPageFourAction
        if (MainWindow.getMenuManager().pageButtons[3] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[3].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageFourAction

    private void onPageOneAction(ActionEvent evt) {//GEN-FIRST:event_onPageOneAction
        if (MainWindow.getMenuManager().pageButtons[0] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[0].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageOneAction

    private void onPageTwoAction(ActionEvent evt) {//GEN-FIRST:event_onPageTwoAction
        if (MainWindow.getMenuManager().pageButtons[1] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[1].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageTwoAction

    private void onPageThreeAction(ActionEvent evt) {//GEN-FIRST:event_onPageThreeAction
        if (MainWindow.getMenuManager().pageButtons[2] != null) {
            ActionListener listener = MainWindow.getMenuManager().pageButtons[2].getAction();
            listener.actionPerformed(evt);
            if (this.getFocusListener() != null) {
                this.getFocusListener().focusLost(null);
            }
        }
    }//GEN-LAST:event_onPageThreeAction

    private void onQuit(ActionEvent evt) {//GEN-FIRST:event_onQuit
        JFrameRibbonTest.prepareExit();
        if (MainWindow.instance.isDocumentReady()) {
            MainWindow.instance.saveLocation();
        }
        System.exit(0);

    }//GEN-LAST:event_onQuit

    private void onJumpAction(ActionEvent evt) {
        ActionListener listener = MainWindow.getMenuManager().menuManager.getAction();
        listener.actionPerformed(evt);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton titleButton;
    private JButton jumpButton;
    public JButton firstButton;
    public JButton secondButton;
    private JButton iconButton;
    private JButton lastButton;
    public JButton thirdButton;
    private JButton pageOneButton;
    private JButton pageTwoButton;
    private JButton pageThreeButton;
    private JButton pageFourButton;
    public JButton quitButton;
    private JSeparator separatorTop;
    private JSeparator separatorBottom;
    private JSeparator separatorSide;
    private JSeparator separatorHeader;
    private JSeparator separatorMiddle;
    private JSeparator separatorLower;
    // End of variables declaration//GEN-END:variables

}
