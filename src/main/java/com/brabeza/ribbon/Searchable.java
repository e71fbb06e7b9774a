package com.brabeza.ribbon;

/**
 * Marks a view in which the document search may run.
 */
public interface Searchable {
}
