package com.brabeza.ribbon;

/** Told when the selection of the current view moves to another record. */
public interface NavigationListener {

    void onNavigate(NavigationTarget item);
}
