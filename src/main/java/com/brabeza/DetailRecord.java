package com.brabeza;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedList;
import java.util.StringJoiner;

import net.sf.mpxj.ConstraintType;
import net.sf.mpxj.ResourceAssignment;
import net.sf.mpxj.Task;
import net.sf.mpxj.TaskField;

/**
 * A task of a document, its values read by the column ids of {@link ColumnRegistry}.
 */
public class DetailRecord extends RecordBase {

    private final Task task;
    private final TaskSource document;
    private final LinkedList<DetailRecord> children = new LinkedList<DetailRecord>();
    private static int count = 0;
    /** unique across the documents loaded together; the task's unique id restarts in each file */
    private final Integer id = ++count;

    public DetailRecord(Task task, TaskSource document) {
        this.task = task;
        this.document = document;
    }

    /** adds a sub-task, in the document's order */
    void addChild(DetailRecord child) {
        children.add(child);
    }

    static Date toDate(LocalDateTime time) {
        return null == time ? null : Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * @return the value of the column: Date, Duration, Double (a cost is 0 when unset), Boolean or the column's own type
     */
    public Object getValue(int column) {
        switch (column) {
            case 5:
                Number percent = task.getPercentageComplete();
                return null == percent ? Integer.valueOf(0) : Integer.valueOf(percent.intValue());
            case 6:
                StringJoiner names = new StringJoiner(", ");
                for (Item item : getItems()) {
                    names.add(item.getChart().getName());
                }
                return names.toString();
            case 9:
                return new SubTaskList(children);
            case 10:
                return String.valueOf(task.getUniqueID());
            case 11:
                return Boolean.valueOf(null != task.getActualStart() && !isCompleted());
            case 25:
                return null == task.getPriority() ? null : Priority.values()[PRIORITIES[Math.min(task.getPriority().getValue() / 100, 10)]];
            case 180:
                return isCompleted() ? Status.Completed : null != task.getActualStart() ? Status.InProgress
                    : task.getPredecessors().isEmpty() ? Status.NotStarted : Status.WaitingOnOthers;
            case 189:
                return Boolean.valueOf(isCompleted());
            case 191:
                Date finish = toDate(task.getFinish());
                return Boolean.valueOf(!isCompleted() && null != finish && finish.before(new Date()));
            case 226:
                return task.getRecurring() ? RecurrenceType.Recurring : RecurrenceType.None;
        }
        ColumnRegistry info = ColumnRegistry.getColumnInfo(column);
        TaskField field = info.getTaskField();
        Object value = null == field ? null : task.get(field);
        switch (info.getType()) {
            case BOOLEAN:
                return Boolean.valueOf(Boolean.TRUE.equals(value));
            case INTEGER:
                return Double.valueOf(null == value ? 0d : ((Number) value).doubleValue());
            case NUMBER:
                return null == value ? null : Double.valueOf(((Number) value).doubleValue());
            case DATE:
                return toDate((LocalDateTime) value);
            case TIMESPAN:
                if (null != value && 183 == column) {
                    value = ((net.sf.mpxj.Duration) value).convertUnits(net.sf.mpxj.TimeUnit.HOURS, task.getParentFile().getProjectProperties());
                }
                return null == value ? null : new Duration((net.sf.mpxj.Duration) value, document);
            case TEXT:
                return null == value ? null : value.toString();
            default:
                return value;
        }
    }

    /** Priority of each hundred of the reader's priority value */
    private static final int[] PRIORITIES = {0, 0, 0, 7, 3, 1, 4, 5, 2, 2, 2};

    private boolean isCompleted() {
        Number percent = task.getPercentageComplete();
        return null != percent && percent.doubleValue() >= 100d;
    }

    @Override
    public Integer getId() {
        return id;
    }

    /** @return the key that links and searches name the record by */
    public String getName() {
        return (String) getValue(10);
    }

    public String getKey() {
        return getName();
    }

    public Task getTask() {
        return task;
    }

    /** @return the id that a view selects the record by */
    public Integer getTarget() {
        return getId();
    }

    /** @return the sub-tasks loaded, null when there are none */
    public LinkedList<DetailRecord> getChildren() {
        return children.isEmpty() ? null : children;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }

    /** @return the unique ids of the task's parents, the outermost first */
    public LinkedList<Integer> getParentIds() {
        LinkedList<Integer> ids = new LinkedList<Integer>();
        for (Task parent = task.getParentTask(); null != parent && parent.getID() != 0; parent = parent.getParentTask()) {
            ids.addFirst(parent.getUniqueID());
        }
        return ids;
    }

    /** @return the resources assigned to the task */
    public LinkedList<Item> getItems() {
        LinkedList<Item> items = new LinkedList<Item>();
        for (ResourceAssignment assignment : task.getResourceAssignments()) {
            if (null != assignment.getResource()) {
                items.add(new Item(new ChartItem(assignment.getResource())));
            }
        }
        return items;
    }

    public String getDurationText() {
        return task.getDurationText();
    }

    /** @return the text that column 2, the start, shows in place of its date */
    public String getCompletedText() {
        return task.getStartText();
    }

    /** @return the text that column 3, the finish, shows in place of its date */
    public String getStartedText() {
        return task.getFinishText();
    }

    /** @return the path of the document the task links, or null */
    public String getPath() {
        return task.getSubprojectFile();
    }

    public boolean hasDocument() {
        String path = getPath();
        return null != path && !path.isEmpty();
    }

    /** @return whether the line is a blank row of the schedule */
    public boolean isPlaceholder() {
        return task.getNull();
    }

    public boolean isUnformatted() {
        return isPlaceholder();
    }

    public boolean isGroup() {
        return task.getSummary();
    }

    public boolean isActive() {
        return task.getActive();
    }

    /** @return whether the task belongs to another document */
    public boolean isDimmed() {
        return task.getExternalTask();
    }

    public boolean isHidden() {
        return task.getHideBar();
    }

    /** @return the category a style set styles: whether the task is critical */
    public Object getCategory() {
        return Boolean.valueOf(task.getCritical());
    }

    /** @return whether a date constraint pins the task */
    public Boolean isLocked() {
        ConstraintType type = task.getConstraintType();
        return Boolean.valueOf(null != type && type != ConstraintType.AS_SOON_AS_POSSIBLE && type != ConstraintType.AS_LATE_AS_POSSIBLE);
    }

    /** @return the constraint and its date */
    public String getLockInfo() {
        Date date = toDate(task.getConstraintDate());
        return task.getConstraintType() + (null == date ? "" : " " + java.text.DateFormat.getDateInstance().format(date));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DetailRecord && ((DetailRecord) other).task == task;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(task);
    }
}
