package com.renreno.models;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.model.ILocationModel;

import java.io.Serializable;

/**
 * A node of the skill tree: its id and title. A hint row has id -1.
 */
public class BaseSkillModel implements ILocationModel, Serializable {
    @SerializedName("id")
    private int mId = -1;
    @SerializedName("title")
    private String mTitle;

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitleFromResources(String title) {
        mTitle = title;
    }
}
