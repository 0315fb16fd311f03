package com.humanet.humanetcore.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A list of videos: its id and the parameters that ask the server for it.
 */
public class Category implements Serializable {
    private final int mId;
    private HashMap<String, Object> mParams = new HashMap<>();

    public Category(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public HashMap<String, Object> getParams() {
        return mParams;
    }

    public void setParams(HashMap<String, Object> params) {
        mParams = params;
    }
}
