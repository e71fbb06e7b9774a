/*
 * Immutable history entry that holds a view with its parameters, an optional bottom view with its
 * own parameters, and a key. activate registers whichever views are navigation listeners with
 * MainWindow. When the view is the report panel, it also reselects the ComparisonItem passed as
 * params. deactivate removes both views from MainWindow.navigationListeners again.
 */
package com.brabeza.ribbon;

/** One entry of the window's history: the view shown, its parameters and the bottom view below it. */
public class ViewState {

    private final PrintSource view;
    private final Object params;
    private final PrintSource bottomView;
    private final Object bottomParams;
    private final String key;

    public ViewState(PrintSource view, Object params, String key) {
        this(view, params, null, null, key);
    }

    /**
     * This entry has no view object: view and bottom view are both null, so activate registers
     * nothing for it.
     */
    public ViewState(int mode, Object params, String key) {
        this(null, params, null, null, key);
    }

    public ViewState(PrintSource view, Object params, PrintSource bottomView, Object bottomParams, String key) {
        this.view = view;
        this.params = params;
        this.bottomView = bottomView;
        this.bottomParams = bottomParams;
        this.key = key;
    }

    public PrintSource getView() {
        return view;
    }

    public Object getParams() {
        return params;
    }

    public PrintSource getBottomView() {
        return bottomView;
    }

    public Object getBottomParams() {
        return bottomParams;
    }

    public String getKey() {
        return key;
    }

    //listen to the navigation of the shown views
    public void activate() {
        // instanceof is false for null, so a missing view or bottom view is skipped here.
        if (view instanceof NavigationListener)
            MainWindow.registerPanel((NavigationListener) view);
        if (bottomView instanceof NavigationListener)
            MainWindow.registerPanel((NavigationListener) bottomView);
        // The report panel gets its selection back only when the parameters stored are a
        // ComparisonItem.
        if (view == MainWindow.reportPanel && params instanceof ComparisonItem)
            MainWindow.reportPanel.select((ComparisonItem) params);
    }

    public void deactivate() {
        MainWindow.navigationListeners.remove(view);
        MainWindow.navigationListeners.remove(bottomView);
    }
}
