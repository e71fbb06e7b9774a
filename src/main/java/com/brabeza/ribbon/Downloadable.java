package com.brabeza.ribbon;

/** Marks a view whose records can be downloaded. */
public interface Downloadable {
}
