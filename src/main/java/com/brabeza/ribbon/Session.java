package com.brabeza.ribbon;

/**
 * The session details that the ribbon's shape button shows; plain statics at their defaults.
 */
public class Session {
    private static String title = "";
    private static String upperDetail = "";
    private static String lowerDetail = "";
    private static int percentComplete = 0;

    public static String getTitle() {
        return title;
    }

    public static String getUpperDetail() {
        return upperDetail;
    }

    public static String getLowerDetail() {
        return lowerDetail;
    }

    public static int getPercentComplete() {
        return percentComplete;
    }
}
