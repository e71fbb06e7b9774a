package com.brabeza.ribbon;

/**
 * The drawing context that shape buttons share: the zoom their shapes are drawn at.
 */
public class ShapeContext {

    double zoom = 1.0;
}
