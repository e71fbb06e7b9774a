package com.brabeza;

import net.sf.mpxj.Resource;

/**
 * A resource as the charts and lists show it.
 */
public class ChartItem extends TaskFilter {

    public ChartItem(Resource resource) {
        super(resource);
    }

    /** @return the id that the list view selects the resource by */
    public Integer getLabel() {
        return getId();
    }
}
