package com.brabeza.spv.data.shadowData;

/**
 * Finds the annotations of the current document.
 */
public class AnnotationsUtils {

    /** @return the annotation of the task of the unique id, or null */
    public static Annotation findAnnotation(Integer taskId) {
        for (Annotation annotation : ShadowDataFileManager.getInstance().getAnnotations()) {
            if (annotation.getTaskId().equals(taskId)) {
                return annotation;
            }
        }
        return null;
    }
}
