/*
 * JUnit 5 tests that use MPXJ to write a small schedule as an MSPDI file in a temporary directory,
 * then load it through TaskSource. They check the record hierarchy, and how TaskSource formats
 * filter criteria to text and matches records against it. Each test writes and loads its own copy
 * through load, and named then finds its records by their value 1.
 */
package com.brabeza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Resource;
import net.sf.mpxj.Task;
import net.sf.mpxj.mspdi.MSPDIWriter;


class ModelTest {

    /**
     * JUnit gives each test a fresh directory, so the plan.xml files of different tests never
     * meet.
     */
    @TempDir
    Path dir;

    /**
     * Builds 08:00 on the given day of March 2024 in the system zone, so these Dates match the
     * LocalDateTimes that writeSchedule sets.
     */
    private static Date date(int day) {
        return Date.from(LocalDateTime.of(2024, 3, day, 8, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /** a summary task with two sub-tasks, one done by a resource of a group */
    private String writeSchedule() throws Exception {
        ProjectFile project = new ProjectFile();
        // The base calendar is made the default, so the tasks have a working calendar to schedule
        // on.
        project.setDefaultCalendar(project.addDefaultBaseCalendar());
        Resource resource = project.addResource();
        resource.setName("Ann");
        resource.setGroup("Design");
        Task summary = project.addTask();
        summary.setName("Phase");
        // Sub-tasks are added to the summary, which makes Draw and Build its children in that
        // order.
        Task first = summary.addTask();
        first.setName("Draw");
        first.setStart(LocalDateTime.of(2024, 3, 4, 8, 0));
        first.setFinish(LocalDateTime.of(2024, 3, 6, 17, 0));
        first.setDuration(net.sf.mpxj.Duration.getInstance(3, net.sf.mpxj.TimeUnit.DAYS));
        // Draw, from the 4th to the 6th, is started and 100% complete. Build, from the 11th to the
        // 12th, has no progress.
        first.setActualStart(LocalDateTime.of(2024, 3, 4, 8, 0));
        first.setPercentageComplete(100);
        // Only Draw is assigned to Ann of group Design, which the group criterion test depends on.
        first.addResourceAssignment(resource);
        Task second = summary.addTask();
        second.setName("Build");
        second.setStart(LocalDateTime.of(2024, 3, 11, 8, 0));
        second.setFinish(LocalDateTime.of(2024, 3, 12, 17, 0));
        second.setDuration(net.sf.mpxj.Duration.getInstance(2, net.sf.mpxj.TimeUnit.DAYS));
        File file = dir.resolve("plan.xml").toFile();
        new MSPDIWriter().write(project, file);
        return file.getPath();
    }

    private TaskSource load() throws Exception {
        TaskSource source = new TaskSource();
        source.load(writeSchedule(), false);
        return source;
    }

    private static DetailRecord named(TaskSource source, String name) {
        for (DetailRecord record : source.getAllItems()) {
            // Records are matched by their value 1, against the task name set above.
            if (name.equals(record.getValue(1))) {
                return record;
            }
        }
        // A missing task fails the test with its name as the message.
        throw new AssertionError(name);
    }

    @Test
    void loadsTasksWithTheirHierarchy() throws Exception {
        TaskSource source = load();
        DetailRecord summary = named(source, "Phase");
        DetailRecord draw = named(source, "Draw");
        // Draw comes first because it was added to the summary first.
        assertEquals(2, summary.getChildren().size());
        assertEquals(draw, summary.getChildren().getFirst());
        assertEquals(2, draw.getValue(8));
        // The last of the parent ids is the summary's unique id, and value 181 holds the same id.
        assertEquals(summary.getTask().getUniqueID(), draw.getParentIds().getLast());
        assertEquals(summary.getTask().getUniqueID(), draw.getValue(181));
        assertEquals(draw, source.getItemById(draw.getTask().getUniqueID()));
    }

    @Test
    void criteriaSelectTasksThroughTheirFilterText() throws Exception {
        TaskSource source = load();
        DetailRecord draw = named(source, "Draw");
        DetailRecord build = named(source, "Build");
        // Draw lies inside 1 to 8 March and Build falls after it, so only Draw matches.
        String firstWeek = source.formatCriteria(PeriodCriteria.create(3, date(1), date(8)));
        assertTrue(source.isValidKey(firstWeek));
        assertFalse(source.isAnyValue(firstWeek));
        assertTrue(source.containsText(draw, firstWeek));
        assertFalse(source.containsText(build, firstWeek));
        // Both tasks overlap the range from the 5th to the 11th: Draw ends on the 6th and Build
        // starts on the 11th at 08:00.
        String overlapping = source.formatCriteria(FixedRangeCriteria.create(date(5), date(11)));
        assertTrue(source.containsText(draw, overlapping) && source.containsText(build, overlapping));
        // Over that same range, the test expects the completed Draw to be left out and Build to
        // match.
        String unfinished = source.formatCriteria(CurrentRangeCriteria.create(date(5), date(11)));
        assertFalse(source.containsText(draw, unfinished));
        assertTrue(source.containsText(build, unfinished));
        // The group criterion matches only the task whose resource is in group Design.
        String group = source.formatCriteria(GroupCriteria.parse("Design", source));
        assertTrue(source.containsText(draw, group));
        assertFalse(source.containsText(build, group));
        LinkedList<Criterion> any = new LinkedList<Criterion>();
        // A criterion with IS_ANY_VALUE has to format to text that isAnyValue recognises.
        any.add(new Criterion(0, Operator.IS_ANY_VALUE, null, null, true));
        assertTrue(source.isAnyValue(source.formatCriteria(any)));
        assertTrue(source.isAnyValue(""));
    }
}
