package com.brabeza.ribbon;

/**
 * Kind of value the prompt dialog asks for.
 */
public enum PromptMode {
    DATE,
    CURRENCY
}
