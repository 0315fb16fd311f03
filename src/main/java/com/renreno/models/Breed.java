package com.renreno.models;

import com.humanet.humanetcore.model.ILocationModel;

/**
 * A breed of R.array.breeds; its id is its index there, as a pet's kind.
 */
public class Breed implements ILocationModel {
    private final int mId;
    private final String mTitle;

    public Breed(int id, String title) {
        mId = id;
        mTitle = title;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
