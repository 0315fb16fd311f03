/*
 * Holds one search filter: a type string, normally one of the three constants, plus a user id, an
 * optional number, a pet id and any attached object. It is a plain mutable holder, and toString
 * prints the type, user id and number on separate lines.
 */
package com.renreno.models;

public class SearchTag {
    public static final String PROFILE = "profile";
    public static final String PET = "pet";
    public static final String SKILL = "skill";

    private String mType;
    private int mUserId = -1;
    /**
     * mPetId and mNumber start at -1 and keep that value unless a setter or the three-argument
     * constructor sets them.
     */
    private int mPetId = -1;
    private int mNumber = -1;
    private Object mObject;

    public SearchTag(String type, int userId) {
        mType = type;
        mUserId = userId;
    }

    public SearchTag(String type, int userId, int number) {
        mType = type;
        mUserId = userId;
        mNumber = number;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * The Integer is unboxed on assignment, so passing null throws NullPointerException; setNumber
     * behaves the same way.
     */
    public void setUserId(Integer userId) {
        mUserId = userId;
    }

    public int getPetId() {
        return mPetId;
    }

    public void setPetId(int petId) {
        mPetId = petId;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(Integer number) {
        mNumber = number;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    @Override
    public String toString() {
        return "Type: " + mType + "\nId: " + mUserId + "\nNumber: " + mNumber;
    }
}
