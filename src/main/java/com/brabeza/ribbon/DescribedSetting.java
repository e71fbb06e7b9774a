package com.brabeza.ribbon;

/** The schedule documents that the viewer opens in legacy mode. */
public class DescribedSetting extends BaseItem {

    public DescribedSetting() {
        extensions = new String[] {".mpp", ".mpt", ".mpx"};
    }

    @Override
    public String getDescription() {
        return "*.mpp, *.mpt, *.mpx";
    }
}
