package com.brabeza;

/**
 * Zoom shared by the views of a document.
 */
public class ZoomConfig {
}
