package com.brabeza.ribbon;

/**
 * Marks the CellKey constructor that CellGrid uses.
 */
class CellGridAccess {
}
