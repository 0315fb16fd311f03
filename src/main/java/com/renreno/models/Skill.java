/*
 * Skill model that both serves as a picker item (id, title, drawable) and maps to rows of the
 * "skill" table. toContentValues and fromCursor convert in the two directions over the same six
 * named columns plus _ID. A skill written and then read back keeps its id, title, competence,
 * specialization, experience, level and skill item. It loses drawable, subgroup, group and
 * competencies, which no column holds. demo builds a filler instance without touching storage.
 */
package com.renreno.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.humanet.humanetcore.interfaces.CirclePickerItem;

import java.io.Serializable;
import java.util.Random;

@Deprecated
public class Skill implements CirclePickerItem, Serializable {

    public static final String TABLE_NAME = "skill";

    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_COMPETENCE = "competence";
    public static final String COLUMN_SPECIALIZATION = "specialization";
    public static final String COLUMN_EXPERIENCE = "experience";
    public static final String COLUMN_LEVEL = "level";
    /**
     * The skill item value is stored under the column name skill_type, not skill_item.
     */
    public static final String COLUMN_SKILL_ITEM = "skill_type";

    /**
     * -1 marks a skill not yet stored; toContentValues uses it to decide whether to write the _ID
     * column.
     */
    private int mId = -1;
    private String mTitle;
    private String mDrawable;
    private int mSkillItem;
    private int mSkillSubgroup;
    private int mSkillGroup;
    /**
     * Competencies are held in memory only; neither conversion method reads or writes them.
     */
    private SkillSubGroup[] mCompetencies;
    private int mCompetence;
    private String mSpecialization;
    private int mExperience;
    private int mLevel;

    public SkillSubGroup[] getCompetencies() {
        return mCompetencies;
    }

    public int getCompetence() {
        return mCompetence;
    }

    public String getSpecialization() {
        return mSpecialization;
    }

    public int getExperience() {
        return mExperience;
    }

    public int getLevel() {
        return mLevel;
    }

    @Override
    public String getDrawable() {
        return mDrawable;
    }

    @Override
    public int getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getSkillItem() {
        return mSkillItem;
    }

    public void setCompetencies(SkillSubGroup[] competencies) {
        mCompetencies = competencies;
    }

    public void setCompetence(int competence) {
        mCompetence = competence;
    }

    public void setSpecialization(String specialization) {
        mSpecialization = specialization;
    }

    public void setExperience(int experience) {
        mExperience = experience;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public void setSkillItem(int skillItem) {
        mSkillItem = skillItem;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDrawable(String drawable) {
        mDrawable = drawable;
    }

    public int getSkillSubgroup() {
        return mSkillSubgroup;
    }

    public void setSkillSubgroup(int skillSubgroup) {
        mSkillSubgroup = skillSubgroup;
    }

    public int getSkillGroup() {
        return mSkillGroup;
    }

    public void setSkillGroup(int skillGroup) {
        mSkillGroup = skillGroup;
    }

    public static ContentValues toContentValues(Skill skill) {
        ContentValues values = new ContentValues();
        // While the id is still -1, the _ID column is left out of the values entirely rather than
        // written as -1.
        if (skill.mId != -1) {
            values.put(BaseColumns._ID, skill.mId);
        }
        // Strings are put as given, so a null title or specialization becomes a null column value.
        values.put(COLUMN_TITLE, skill.mTitle);
        values.put(COLUMN_COMPETENCE, skill.mCompetence);
        values.put(COLUMN_SPECIALIZATION, skill.mSpecialization);
        values.put(COLUMN_EXPERIENCE, skill.mExperience);
        values.put(COLUMN_LEVEL, skill.mLevel);
        values.put(COLUMN_SKILL_ITEM, skill.mSkillItem);

        return values;
    }

    public static Skill fromCursor(Cursor cursor) {
        Skill skill = new Skill();
        // Each column is looked up by name, so the cursor must include _ID and all six skill
        // columns. The row read is whatever position the cursor already points at.
        skill.mId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        skill.mTitle = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
        skill.mCompetence = cursor.getInt(cursor.getColumnIndex(COLUMN_COMPETENCE));
        skill.mSpecialization = cursor.getString(cursor.getColumnIndex(COLUMN_SPECIALIZATION));
        skill.mExperience = cursor.getInt(cursor.getColumnIndex(COLUMN_EXPERIENCE));
        skill.mLevel = cursor.getInt(cursor.getColumnIndex(COLUMN_LEVEL));
        skill.mSkillItem = cursor.getInt(cursor.getColumnIndex(COLUMN_SKILL_ITEM));

        return skill;
    }

    public static Skill demo(int id) {
        Skill skill = new Skill();
        skill.mId = id;
        // For example, demo(5) yields a skill with id 5 titled "skill 5".
        skill.mTitle = "skill " + id;
        skill.mCompetence = 0;
        skill.mSpecialization = "Specialization";
        skill.mExperience = 6;
        // nextInt(3) gives a level of 0, 1 or 2, so demo skills can differ in level from one call
        // to the next.
        skill.mLevel = new Random().nextInt(3);
        skill.mSkillItem = 42;
        return skill;
    }
}
