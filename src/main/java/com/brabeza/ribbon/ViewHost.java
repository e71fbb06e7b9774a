package com.brabeza.ribbon;

/**
 * Host of the view menu items: prepares a view switch and marks the chosen view.
 */
interface ViewHost {

    void prepareView();

    void prepareTableView();

    void markSelected(int index);
}
