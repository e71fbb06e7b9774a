package com.brabeza.ribbon;

/**
 * An entry of the configuration that waits to be stored; AppConfig keeps the lists of them.
 */
class ConfigItem {
}
