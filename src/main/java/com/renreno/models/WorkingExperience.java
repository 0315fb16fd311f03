/*
 * Experience option used as a location-model item, plus the list of eleven choices offered for it.
 * The singleton from getInstance is an empty holder whose only job is values(), which builds a
 * fresh list on each call. Entry 0 is titled with the profile_experience string, and entries 1 to
 * 10 are titled from the first ten items of the experiences string array. In every entry the id
 * equals the value, which is why getIdFromExperience returns its argument unchanged.
 */
package com.renreno.models;

import com.renreno.R;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.model.ILocationModel;

import java.util.ArrayList;
import java.util.List;

public class WorkingExperience implements ILocationModel {

    private static WorkingExperience sInstance;

    public static final long MINUTE = 60000;
    public static final long HOUR = 3600000;
    public static final long DAY = 86400000;
    /**
     * MONTH is 31 days (31 × 86,400,000 ms), and YEAR is 372 days, twelve such months, not a
     * calendar year.
     */
    public static final long MONTH = 2678400000L;//31 day
    public static final long YEAR = 32140800000L;//372 day

    private int mId;
    private String mTitle;
    private int mValue;

    private List<WorkingExperience> mWorkingExperienceList;

    public WorkingExperience(int id, String title, int value) {
        mId = id;
        mTitle = title;
        mValue = value;
    }

    private WorkingExperience() {
    }

    public static WorkingExperience getInstance() {
        if (sInstance == null) {
            sInstance = new WorkingExperience();
        }
        return sInstance;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public int getValue() {
        return mValue;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setValue(int value) {
        mValue = value;
    }

    private List<WorkingExperience> getWorkingExperienceList() {
        // The experiences array must have at least ten items, or indexing it throws
        // ArrayIndexOutOfBoundsException. The array is fetched from resources again for each
        // entry.
        mWorkingExperienceList = new ArrayList<WorkingExperience>() {{
            add(new WorkingExperience(0, App.getInstance().getString(R.string.profile_experience), 0));
            add(new WorkingExperience(1, getExperienceYears()[0], 1));
            add(new WorkingExperience(2, getExperienceYears()[1], 2));
            add(new WorkingExperience(3, getExperienceYears()[2], 3));
            add(new WorkingExperience(4, getExperienceYears()[3], 4));
            add(new WorkingExperience(5, getExperienceYears()[4], 5));
            add(new WorkingExperience(6, getExperienceYears()[5], 6));
            add(new WorkingExperience(7, getExperienceYears()[6], 7));
            add(new WorkingExperience(8, getExperienceYears()[7], 8));
            add(new WorkingExperience(9, getExperienceYears()[8], 9));
            add(new WorkingExperience(10, getExperienceYears()[9], 10));
        }};
        return mWorkingExperienceList;
    }

    private static String[] getExperienceYears() {
        return App.getInstance().getResources().getStringArray(R.array.experiences);
    }

    private static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public List<WorkingExperience> values() {
        return getWorkingExperienceList();
    }

    /**
     * This is an identity mapping: an experience of 4 gives id 4, because values() builds each
     * entry with its id equal to its value.
     */
    public static int getIdFromExperience(int exp) {
        return exp;
    }
}
