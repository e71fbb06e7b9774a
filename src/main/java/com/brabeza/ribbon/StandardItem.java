package com.brabeza.ribbon;

/** The schedule documents that the viewer opens. */
public class StandardItem extends BaseItem {

    public StandardItem() {
        extensions = new String[] {".mpp", ".mpt", ".mpx", ".xml"};
    }

    @Override
    public String getDescription() {
        return "*.mpp, *.mpt, *.mpx, *.xml";
    }
}
