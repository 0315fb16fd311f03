package com.humanet.humanetcore.model;

import com.google.gson.annotations.SerializedName;

public class Video {
    @SerializedName("id")
    private long mId;
    @SerializedName("pet_id")
    private int mPetId;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("url")
    private String mUrl;

    public long getId() {
        return mId;
    }

    public int getPetId() {
        return mPetId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getUrl() {
        return mUrl;
    }
}
