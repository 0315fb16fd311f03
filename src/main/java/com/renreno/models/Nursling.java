/*
 * Pet record that is parsed from JSON by Gson, using the SerializedName keys, and copied to and
 * from rows of the local "pets" table. Vaccination and readiness for offspring are held as ints
 * where 1 means yes and any other value reads as false. The boolean setters store 1 or 0. The
 * table mapping covers id, user, name, avatar, birth date, rating, type, gender and the two flags;
 * the animal and the badges exist only in the JSON form. demo builds sample records with a random
 * age and rating.
 */
package com.renreno.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.model.ILocationModel;

import java.io.Serializable;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Питомец
 * */
public class Nursling implements ILocationModel, Serializable {

    // Table name
    public static final String TABLE_NAME = "pets";

    // Table columns
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_AVATAR = "avatar";
    public static final String COLUMN_BIRTH_DATE = "birth_date";
    public static final String COLUMN_RATING = "rating";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_GENDER = "gender";
    public static final String COLUMN_VACCINATION = "vaccination";
    public static final String COLUMN_CHILD_READY = "child_ready";


    public static final String CAT = "cat";

    @SerializedName("id")
    private int mId = -1;
    @SerializedName("id_user")
    private int mUserId = -1;
    @SerializedName("name")
    private String mName;
    @SerializedName("animal")
    private String mAnimal;
    @SerializedName("birth_date")
    private long mBirthDate;
    @SerializedName("rating")
    private int mRating;
    /**
     * Badge is an empty marker annotation with no checks. It only documents that entries are the
     * badge constants BRILLIANT to BRONZE, 1 to 5.
     */
    @Badge
    @SerializedName("bages")
    private List<Integer> mBadges;
    /**
     * This value is the JSON "type" field and the "type" column. Here it is exposed as kind.
     */
    @SerializedName("type")
    private int mKind;
    @SerializedName("gender")
    private int mGender;
    /**
     * The JSON key is "vaccine". isVaccinated and isVaccination both read 1 as true.
     */
    @SerializedName("vaccine")
    private int mVaccination;
    /**
     * The JSON key is "reproduction", exposed through isChildReady and getReproduction.
     */
    @SerializedName("reproduction")
    private int mChildReady;
    @SerializedName("avatar")
    private String mAvatar;

    // Бейджики рейтинга
    public final static int BRILLIANT = 1;
    public final static int RUBY = 2;
    public final static int GOLD = 3;
    public final static int SILVER = 4;
    public final static int BRONZE = 5;

    public @interface Badge {
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public long getBirthDate() {
        return mBirthDate;
    }

    public int getKind() {
        return mKind;
    }

    public int getRating() {
        return mRating;
    }

    public int getGender() {
        return mGender;
    }

    public boolean isVaccinated() {
        return mVaccination == 1;
    }

    public int getVaccine() {
        return mVaccination;
    }

    public boolean isChildReady() {
        return mChildReady == 1;
    }

    public int getReproduction() {
        return mChildReady;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public String getAnimal() {
        return mAnimal;
    }

    @Badge
    public List<Integer> getBadges() {
        return mBadges;
    }

    public boolean isVaccination() {
        return mVaccination == 1;
    }

    @Override
    public String getTitle() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * The argument is a boxed Long, so passing null throws NullPointerException when it is
     * unboxed.
     */
    public void setBirthDate(Long birthDate) {
        mBirthDate = birthDate;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    public void setKind(int kind) {
        mKind = kind;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setVaccination(boolean vaccination) {
        mVaccination = vaccination ? 1 : 0;
    }

    public void setChildReady(boolean childReady) {
        mChildReady = childReady ? 1 : 0;
    }

    public void setAnimal(String animal) {
        this.mAnimal = animal;
    }

    public void setBadges(@Badge List<Integer> badges) {
        mBadges = badges;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * _ID is always written, including the default -1. Animal and badges are not written.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(BaseColumns._ID, mId);
        values.put(COLUMN_USER_ID, mUserId);
        values.put(COLUMN_NAME, mName);
        values.put(COLUMN_AVATAR, mAvatar);
        values.put(COLUMN_BIRTH_DATE, mBirthDate);
        values.put(COLUMN_RATING, mRating);
        values.put(COLUMN_TYPE, mKind);
        values.put(COLUMN_GENDER, mGender);
        values.put(COLUMN_VACCINATION, mVaccination);
        values.put(COLUMN_CHILD_READY, mChildReady);
        return values;
    }


    /**
     * The cursor must already be on a row. Every named column is expected in the projection, since
     * getColumnIndex returns -1 for a missing name. Gender goes through its setter, which only
     * assigns the value.
     */
    public static Nursling fromCursor(Cursor cursor) {
        Nursling model = new Nursling();
        model.mId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        model.mUserId = cursor.getInt(cursor.getColumnIndex(COLUMN_USER_ID));
        model.mName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
        model.mAvatar = cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR));
        model.mBirthDate = cursor.getLong(cursor.getColumnIndex(COLUMN_BIRTH_DATE));
        model.mRating = cursor.getInt(cursor.getColumnIndex(COLUMN_RATING));
        model.mKind = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
        model.setGender(cursor.getInt(cursor.getColumnIndex(COLUMN_GENDER)));
        model.mVaccination = cursor.getInt(cursor.getColumnIndex(COLUMN_VACCINATION));
        model.mChildReady = cursor.getInt(cursor.getColumnIndex(COLUMN_CHILD_READY));
        return model;
    }

    public static Nursling demo(int id) {
        Nursling model = new Nursling();
        model.mId = id;
        model.mUserId = 11345;
        // The birth date is a random 0 to 9999 days before now, converted to seconds. Example: a
        // draw of 365 gives a point one year ago, and dividing the milliseconds by 1000 gives
        // seconds.
        model.mBirthDate = (System.currentTimeMillis() - TimeUnit.DAYS.toMillis(new Random().nextInt(10000))) / 1000;
        model.mName = "Pet " + id;
        model.mKind = 1;
        model.mGender = 0;
        model.mVaccination = 1;
        model.mChildReady = 1;
        model.mAvatar = "http://ru4.anyfad.com/items/t1@610158e3-69b4-4266-9e82-941902c8ffda/Nad-kem-smeetes-Umeyut-li-zhivotnye-smeyatsya.jpg";
        // The rating is drawn from 0 to 999.
        model.mRating = new Random().nextInt(1000);
        return model;
    }
}
