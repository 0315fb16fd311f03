/*
 * Portfolio entry tied to a skill by id. It moves between JSON, where name is "title" and link is
 * "url", and rows of the local "portfolio" table. Writing a row leaves _ID out while the id is
 * still the unset -1, so only records that already have an id carry one into ContentValues. demo
 * builds filler records.
 */
package com.renreno.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.google.gson.annotations.SerializedName;

public class Portfolio {

    // Table name
    public static final String TABLE_NAME = "portfolio";

    // Table columns
    public static final String COLUMN_SKILL_ID = "skill_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_LINK = "link";
    public static final String COLUMN_DESCRIPTION = "description";

    @SerializedName("id")
    private int mId = -1;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("skill_id")
    private int mSkillId;
    @SerializedName("title")
    private String mName;
    @SerializedName("url")
    private String mLink;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getSkillId() {
        return mSkillId;
    }

    public void setSkillId(int skillId) {
        mSkillId = skillId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public static ContentValues toContentValues(Portfolio portfolio) {
        ContentValues values = new ContentValues();
        // Example: a new entry with id -1 produces no _ID key. An entry with id 5 produces _ID 5.
        if (portfolio.getId() != -1) {
            values.put(BaseColumns._ID, portfolio.mId);
        }
        values.put(COLUMN_SKILL_ID, portfolio.mSkillId);
        values.put(COLUMN_NAME, portfolio.mName);
        values.put(COLUMN_LINK, portfolio.mLink);
        values.put(COLUMN_DESCRIPTION, portfolio.mDescription);
        return values;
    }

    /**
     * The cursor must be on a row that contains _ID and all four named columns.
     */
    public static Portfolio fromCursor(Cursor cursor) {
        Portfolio model = new Portfolio();
        model.mId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        model.mSkillId = cursor.getInt(cursor.getColumnIndex(COLUMN_SKILL_ID));
        model.mName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        model.mLink = cursor.getString(cursor.getColumnIndex(COLUMN_LINK));
        model.mDescription = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
        return model;
    }

    /**
     * Builds a sample with skill id 42. The id is folded into the name, so id 3 gives "portfolio
     * 3".
     */
    public static Portfolio demo(int id) {
        Portfolio model = new Portfolio();
        model.mId = id;
        model.mSkillId = 42;
        model.mName = "portfolio " + id;
        model.mLink = "http://google.com ";
        model.mDescription = "Description Description Description Description Description " +
                "Description Description Description Description Description Description " +
                "Description Description Description ";

        return model;
    }
}
