/*
 * Builds each table's content URI from AUTHORITY and the table name. That name is the same one
 * DBHelper creates and AppContentProvider reads from the last path segment.
 */
package com.humanet.humanetcore.db;

import android.net.Uri;

/**
 * The tables that AppContentProvider serves: content://AUTHORITY/table.
 */
public class ContentDescriptor {
    public static final String AUTHORITY = "com.renreno.provider";

    private static Uri uriOf(String table) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(table).build();
    }

    public static class UserSearchResult {
        public static final String TABLE_NAME = "user_search_result";
        public static final Uri URI = uriOf(TABLE_NAME);
    }

    public static class VideoUpload {
        public static final String TABLE_NAME = "video_upload";
        public static final Uri URI = uriOf(TABLE_NAME);
    }
}
