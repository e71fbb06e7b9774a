package com.brabeza;

/**
 * Records chosen in a view.
 */
public class Selection {
}
