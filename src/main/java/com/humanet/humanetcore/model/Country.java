/*
 * A place read from the server with Gson; the same type holds a country and, in getCities, that
 * country's cities.
 */
package com.humanet.humanetcore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Country implements ILocationModel, Serializable {
    @SerializedName("id")
    private int mId = -1;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("cities")
    private Country[] mCities = new Country[0];

    public Country() {
    }

    public Country(int id, String title) {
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

    public Country[] getCities() {
        return mCities;
    }
}
