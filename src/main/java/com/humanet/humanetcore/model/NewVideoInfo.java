package com.humanet.humanetcore.model;

/**
 * The video the user is recording and describing now.
 */
public class NewVideoInfo extends VideoInfo {
    private static NewVideoInfo sInstance;

    public static NewVideoInfo get() {
        if (sInstance == null) {
            sInstance = new NewVideoInfo();
        }
        return sInstance;
    }

    /**
     * Starts the next video from nothing.
     */
    public static void clear() {
        sInstance = null;
    }
}
