package com.brabeza.ribbon;

/** A part of the window that is filled from each document that is loaded. */
public interface Loadable {

    void load(com.brabeza.TaskSource document);
}
