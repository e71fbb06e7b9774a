package com.brabeza.ribbon;

/** The schedule documents that the viewer opens. */
public class ScheduleFileFilter extends DocumentFileFilter {

    public ScheduleFileFilter() {
        extensions = new String[] {".mpp", ".mpt", ".mpx", ".xml"};
    }

    @Override
    public String getDescription() {
        return "*.mpp, *.mpt, *.mpx, *.xml";
    }
}
