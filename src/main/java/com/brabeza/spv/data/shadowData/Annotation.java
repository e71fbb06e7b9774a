package com.brabeza.spv.data.shadowData;

/**
 * A note of the user's on a task, kept in the document's shadow data file.
 */
public class Annotation {

    private final long key;
    private final Integer taskId;
    private final String type;
    private final String text;

    public Annotation(long key, Integer taskId, String type, String text) {
        this.key = key;
        this.taskId = taskId;
        this.type = type;
        this.text = text;
    }

    public long getKey() {
        return key;
    }

    /** @return the unique id of the task annotated */
    public Integer getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
