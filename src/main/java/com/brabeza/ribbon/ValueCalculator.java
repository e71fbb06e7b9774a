package com.brabeza.ribbon;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;

import net.sf.mpxj.Duration;
import net.sf.mpxj.ProjectCalendar;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;

import com.brabeza.DetailRecord;
import com.brabeza.TimeSpan;

/**
 * Calculates a task's dates from one of the present value panel's forms,
 * on the task's working calendar, and applies them to the task:
 * <ul>
 * <li>a start date with a duration or an end date schedules the task;</li>
 * <li>a reference date with a percent or the time worked sets its
 * progress at that date;</li>
 * <li>a reference date with a target date, or a step from the reference
 * date, sets its deadline.</li>
 * </ul>
 * While the panel's toggle is on (a stored value is given), the result is
 * only reported and the task is left as it is.
 */
public class ValueCalculator {

    private DetailRecord record;
    private boolean reportOnly;
    private Date startDate;
    private Date endDate;
    private TimeSpan duration;
    private Date referenceDate;
    private Integer percent;
    private TimeSpan intervalDuration;
    private Date targetDate;
    private TimeSpan stepDuration;
    private String summary = "";

    public void setRecord(DetailRecord record) {
        this.record = record;
    }

    public void setStoredValue(String value) {
        reportOnly = value != null && value.length() > 0;
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    public void setEndDate(Date date) {
        endDate = date;
    }

    public void setDuration(TimeSpan span) {
        duration = span;
    }

    public void setReferenceDate(Date date) {
        referenceDate = date;
    }

    public void setPercent(int value) {
        percent = value;
    }

    public void setIntervalDuration(TimeSpan span) {
        intervalDuration = span;
    }

    public void setTargetDate(Date date) {
        targetDate = date;
    }

    public void setStepDuration(TimeSpan span) {
        stepDuration = span;
    }

    /** @return the result of the last calculation */
    public String getSummary() {
        return summary;
    }

    /**
     * Calculates and applies the values given to the record's task.
     *
     * @param target the record whose task is changed
     * @return the errors found; empty when the task was calculated
     */
    public ArrayList<String> applyTo(DetailRecord target) {
        ArrayList<String> errors = new ArrayList<String>();
        DetailRecord chosen = target != null ? target : record;
        Task task = chosen == null ? null : chosen.getTask();
        if (task == null) {
            errors.add("No task is chosen.");
            return errors;
        }
        ProjectCalendar calendar = task.getEffectiveCalendar();
        if (startDate != null) {
            LocalDateTime start = toLocal(startDate);
            LocalDateTime finish = duration != null
                ? calendar.getDate(start, duration.toDuration()) : toLocal(endDate);
            if (finish == null || finish.isBefore(start)) {
                errors.add("The end is before the start.");
                return errors;
            }
            Duration length = calendar.getWork(start, finish, TimeUnit.DAYS);
            summary = start.toLocalDate() + " - " + finish.toLocalDate() + ", " + length;
            if (!reportOnly) {
                task.setStart(start);
                task.setFinish(finish);
                task.setDuration(length);
            }
        } else if (targetDate != null || stepDuration != null) {
            LocalDateTime reference = toLocal(referenceDate);
            LocalDateTime deadline = targetDate != null
                ? toLocal(targetDate) : calendar.getDate(reference, stepDuration.toDuration());
            if (deadline.isBefore(reference)) {
                errors.add("The deadline is before the reference date.");
                return errors;
            }
            summary = deadline.toLocalDate().toString();
            if (!reportOnly) {
                task.setDeadline(deadline);
            }
        } else {
            LocalDateTime reference = toLocal(referenceDate);
            int done = percent != null ? percent : percentWorked(task, calendar, intervalDuration);
            if (done < 0 || done > 100) {
                errors.add("The progress must be from 0 to 100 percent.");
                return errors;
            }
            summary = done + "% " + reference.toLocalDate();
            if (!reportOnly) {
                task.setPercentageComplete(Integer.valueOf(done));
                task.getParentFile().getProjectProperties().setStatusDate(reference);
            }
        }
        return errors;
    }

    private static int percentWorked(Task task, ProjectCalendar calendar, TimeSpan worked) {
        Duration total = task.getDuration();
        if (total == null || total.getDuration() == 0) {
            return worked.toDuration().getDuration() == 0 ? 0 : 101;
        }
        Duration done = worked.toDuration().convertUnits(total.getUnits(), task.getParentFile().getProjectProperties());
        return (int) Math.round(100 * done.getDuration() / total.getDuration());
    }

    private static LocalDateTime toLocal(Date date) {
        return date == null ? null : LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }
}
