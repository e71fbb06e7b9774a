/*
 * Swing action that routes menu commands to views: it compares each event's action command with
 * the localized form of its label keys and, on a match, usually prepares the owner, switches
 * MainWindow to the matching view and marks a menu index as selected. The label keys are decoded
 * once in the static initializer and shared by all instances.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MenuActionListener extends AbstractAction{

    final ViewHost owner;


    /**
     * Entry 6 is passed as the second TabFilter argument for all three home-view commands; the
     * other entries each name one command.
     */
    static final String[] labels;

    static {

        labels = new String[]{
                /* 0 */  decode(""),
                /* 1 */  decode(""),
                /* 2 */  decode(""),
                /* 3 */  decode(""),
                /* 4 */  decode(""),
                /* 5 */  decode(""),
                /* 6 */  decode(""),
                /* 7 */  decode(""),
                /* 8 */  decode(""),
                /* 9 */  decode(""),
                /* 10 */  decode(""),
        };
    }
    MenuActionListener(ViewHost owner) {

        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event)
    {
        String cmd = event.getActionCommand();

        // Each command is tested in turn rather than with else-if, so a command equal to two
        // localized labels would run both branches; localizing on every event lets a language
        // change apply without rebuilding the listener.
        if (cmd.compareTo(Messages.localize(labels[8])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_HOME, new TabFilter(Messages.localize(labels[8]), Messages.localize(labels[6])));
            owner.markSelected(0);
        }
        if (cmd.compareTo(Messages.localize(labels[2])) == 0)
        {
            owner.prepareTableView();
            // The search view is reset, refreshed and scrolled to the top-left before the switch,
            // so it always opens from a clean state.
            ComponentSource searchView = MainWindow.searchView;
            searchView.select(0);
            searchView.getView().reset();
            searchView.getView().refresh();
            searchView.getScrollPane().getHorizontalScrollBar().setValue(0);
            searchView.getScrollPane().getVerticalScrollBar().setValue(0);
            searchView.getView().setActive(true);
            MainWindow.switchView(MainWindow.M_SEARCH, null);
            owner.markSelected(10);
        }
        if (cmd.compareTo(Messages.localize(labels[7])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_HOME, new TabFilter(Messages.localize(labels[7]), Messages.localize(labels[6])));
            owner.markSelected(12);
        }
        if (cmd.compareTo(Messages.localize(labels[3])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_EXPORT, null);
            owner.markSelected(1);
        }
        if (cmd.compareTo(Messages.localize(labels[5])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_LIST, null);
            owner.markSelected(2);
        }
        if (cmd.compareTo(Messages.localize(labels[9])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_CHARTS, null);
            owner.markSelected(3);
        }
        if (cmd.compareTo(Messages.localize(labels[10])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_STATS, null);
            // Focus is requested after the switch, once the stats view is the current one.
            MainWindow.statsView.getFocusComponent().requestFocus();
            owner.markSelected(9);
        }
        if (cmd.compareTo(Messages.localize(labels[4])) == 0)
        {
            // The tree and report commands skip owner.prepareView, unlike the other branches.
            MainWindow.switchView(MainWindow.M_TREE, null);
            owner.markSelected(4);
        }
        if (cmd.compareTo(Messages.localize(labels[1])) == 0)
        {
            MainWindow.switchView(MainWindow.M_REPORT, null);
            owner.markSelected(11);
        }
        if (cmd.compareTo(Messages.localize(labels[0])) == 0)
        {
            owner.prepareView();
            MainWindow.switchView(MainWindow.M_HOME, new TabFilter(Messages.localize(labels[0]), Messages.localize(labels[6])));
            owner.markSelected(13);
        }
    }

    // decodes an obfuscated string literal: xor with a five-value key cycle
    private static String decode(String in) {
        char[] src = in.toCharArray();
        // The same position-modulo-5 XOR scheme as in DateFormats, with its own five keys; the
        // result is interned.
        for (int i = 0; i < src.length; i++) {
            char key;
            switch (i % 5) {
                case 0: key = 125; break;
                case 1: key = 96; break;
                case 2: key = 3; break;
                case 3: key = 103; break;
                default: key = 17; break;
            }
            src[i] = (char) (src[i] ^ key);
        }
        return new String(src).intern();
    }
}
