package com.brabeza.ribbon;

/**
 * A grid of cells whose keys are CellKeys.
 */
class CellGrid {
}
