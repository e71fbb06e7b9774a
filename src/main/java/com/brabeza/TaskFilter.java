package com.brabeza;

import net.sf.mpxj.Resource;

/**
 * A resource of a document, by which tasks are filtered.
 */
public class TaskFilter extends RecordBase {

    protected final Resource resource;

    public TaskFilter(Resource resource) {
        this.resource = resource;
    }

    @Override
    public Integer getId() {
        return resource.getUniqueID();
    }

    public String getName() {
        return resource.getName();
    }

    /** @return the text a search matches and a report shows */
    public String getText() {
        return null == resource.getName() ? "" : resource.getName();
    }

    /** @return the number of tasks the resource is assigned to */
    public int getCount() {
        return resource.getTaskAssignments().size();
    }
}
