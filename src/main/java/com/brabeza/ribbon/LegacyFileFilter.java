package com.brabeza.ribbon;

/** The schedule documents that the viewer opens in legacy mode. */
public class LegacyFileFilter extends DocumentFileFilter {

    public LegacyFileFilter() {
        extensions = new String[] {".mpp", ".mpt", ".mpx"};
    }

    @Override
    public String getDescription() {
        return "*.mpp, *.mpt, *.mpx";
    }
}
