package com.brabeza.ribbon;

/**
 * The kinds of system that decide how a link is opened.
 */
public enum OsType {
    LINUX, UNIX, MAC_OS, DOS_COMMAND, POWERSHELL
}
