package com.brabeza.ribbon;

/**
 * Which tasks the ribbon's predecessor mode links.
 */
public enum PredecessorMode {
    RESOURCE_PREDECESSOR,
    CRITICAL_PREDECESSOR,
    SUCCESSOR_PREDECESSOR
}
