/*
 * Loads the annotations of the current document into one shared list, which AnnotationsUtils
 * searches. Each load first empties the list, then reads the shadow data file as Java properties,
 * and adds one Annotation for every name that ends in ".task".
 */
package com.brabeza.spv.data.shadowData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import com.brabeza.TaskSource;
import com.brabeza.ribbon.Loadable;

/**
 * Reads the annotations that the shadow data file beside each loaded document holds:
 * for each annotation key k the properties k.task (unique id of the task), k.type and k.text.
 */
public class ShadowDataFileManager implements Loadable {

    /**
     * One instance for the program, so every caller of getInstance sees the same list.
     */
    private static final ShadowDataFileManager instance = new ShadowDataFileManager();

    private final ArrayList<Annotation> annotations = new ArrayList<Annotation>();

    public static ShadowDataFileManager getInstance() {
        return instance;
    }

    public ArrayList<Annotation> getAnnotations() {
        return annotations;
    }

    @Override
    public void load(TaskSource document) {
        // Clearing first means the annotations of a previous document never survive, even when the
        // file is missing or can't be read.
        annotations.clear();
        File file = document.getShadowData();
        if (!file.exists()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            return;
        }
        // stringPropertyNames returns a set with no fixed order, so the annotations need not come
        // in the order of the file.
        for (String name : properties.stringPropertyNames()) {
            if (name.endsWith(".task")) {
                // Removes the five characters of ".task": for example "12.task" gives key 12, and
                // the type and text are read from "12.type" and "12.text".
                String key = name.substring(0, name.length() - 5);
                // A missing type or text property becomes null. A key that is not a number, or a
                // task value that is not an integer, throws NumberFormatException out of load.
                annotations.add(new Annotation(Long.parseLong(key), Integer.valueOf(properties.getProperty(name)),
                    properties.getProperty(key + ".type"), properties.getProperty(key + ".text")));
            }
        }
    }
}
