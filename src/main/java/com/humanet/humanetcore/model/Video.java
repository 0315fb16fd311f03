/*
 * Holds a video as Gson reads it from JSON: the server's id and description, exposed read-only.
 */
package com.humanet.humanetcore.model;

import com.google.gson.annotations.SerializedName;

public class Video {
    @SerializedName("id")
    private long mId;
    @SerializedName("description")
    private String mDescription;

    public long getId() {
        return mId;
    }

    public String getDescription() {
        return mDescription;
    }
}
