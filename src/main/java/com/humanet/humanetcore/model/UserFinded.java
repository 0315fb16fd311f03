/*
 * Extends the profile with search data and turns itself into a ContentValues row. The row has
 * fixed columns for the profile fields, one column per questionnaire category, and comma-joined
 * tags and required fields.
 */
package com.humanet.humanetcore.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * A user found by a search, with the "property~value" pairs of the criteria that matched.
 */
public class UserFinded extends UserInfo {
    @SerializedName("tags")
    private List<String> mTags;
    @SerializedName("REQUIRED")
    private String[] mRequiredFields;

    public List<String> getTags() {
        return mTags;
    }

    public void setTags(List<String> tags) {
        mTags = tags;
    }

    public String[] getRequiredFields() {
        return mRequiredFields;
    }

    public void setRequiredFields(String[] requiredFields) {
        mRequiredFields = requiredFields;
    }

    public String getAvatarSmall() {
        // Returns the same value as getAvatar; no separate small image is kept.
        return getAvatar();
    }

    /**
     * The row of the search-result table, with the columns that fromCursor reads.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("id", getId());
        values.put("avatar", getAvatar());
        values.put("craft", getCraft());
        values.put("first_name", getFirstName());
        values.put("last_name", getLastName());
        values.put("city", getCity());
        // Reads the protected id fields of UserInfo directly.
        values.put("id_city", mCityId);
        values.put("country", getCountry());
        values.put("id_country", mCountryId);
        // Each answer's category key becomes its own column holding the answer id. Because put
        // replaces, a key equal to an earlier column name would take over that column.
        for (Map.Entry<String, String> answer : getQuestionnaire().entrySet()) {
            values.put(answer.getKey(), answer.getValue());
        }
        // Tags ["sport~1", "pet~2"] become "sport~1,pet~2"; a null list stays null.
        values.put("tags", mTags == null ? null : TextUtils.join(",", mTags));
        values.put("REQUIRED", mRequiredFields == null ? null : TextUtils.join(",", mRequiredFields));
        values.put("lang", getLang());
        values.put("rating", getRating());
        return values;
    }
}
