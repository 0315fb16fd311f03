/*
 * One skill on a user profile: group, subgroup and skill ids, tags in one string, education and
 * experience codes, and attached portfolio entries. Equality and the hash depend only on the
 * subgroup id, so two entries with the same subgroup count as the same in sets, maps and list
 * lookups. clone is the shallow Object.clone, so a copy shares the portfolio list. Skills become
 * table rows via toContentValues and their portfolios become server maps via toServerMap.
 */
package com.renreno.models;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenrenoUserInfoSkill implements Serializable, Cloneable {

    // Table name
    public static final String TABLE_NAME = "skills";

    // Table columns
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_SKILL_SUBGROUP = "skill_subgroup";
    public static final String COLUMN_SKILL = "skill";
    public static final String COLUMN_TAGS = "tags";
    public static final String COLUMN_EDUCATION = "education";
    public static final String COLUMN_EXPERIENCE = "experience";

    @SerializedName("tags")
    private String mTags;
    @SerializedName("skill")
    private int mSkill;
    @SerializedName("skill_group")
    private int mSkillGroup;
    @SerializedName("skill_subgroup")
    private int mSkillSubgroup;
    @SerializedName("education")
    private int mEducation;
    @SerializedName("experience")
    private int mExperience;
    @SerializedName("portfolio")
    private List<Portfolio> mPortfolios;

    public int getSkillGroup() {
        return mSkillGroup;
    }

    public void setSkillGroup(int skillGroup) {
        mSkillGroup = skillGroup;
    }

    public int getSkillSubGroup() {
        return mSkillSubgroup;
    }

    public void setSkillSubgroup(int skillSubgroup) {
        mSkillSubgroup = skillSubgroup;
    }

    public int getSkill() {
        return mSkill;
    }

    public void setSkill(int skill) {
        mSkill = skill;
    }

    public String getTags() {
        return mTags;
    }

    public void setTags(String tags) {
        mTags = tags;
    }

    public int getEducation() {
        return mEducation;
    }

    public void setEducation(int education) {
        mEducation = education;
    }

    public int getExperience() {
        return mExperience;
    }

    public void setExperience(int experience) {
        mExperience = experience;
    }

    public List<Portfolio> getPortfolios() {
        return mPortfolios;
    }

    public void setPortfolios(List<Portfolio> portfolios) {
        mPortfolios = portfolios;
    }

    /**
     * Produces one map per portfolio, keyed by the same names Portfolio uses in JSON; skill_id is
     * not included. Example: two portfolios give a list of two maps. A null portfolio list throws
     * NullPointerException when iterated.
     */
    public ArrayList<HashMap<String,Object>> toServerMap(){
        ArrayList<HashMap<String,Object>> list = new ArrayList<>();
        for (Portfolio portfolio : mPortfolios){
            HashMap<String,Object> map = new HashMap<>();
            map.put("id",portfolio.getId());
            map.put("title",portfolio.getName());
            map.put("url",portfolio.getLink());
            map.put("description",portfolio.getDescription());
            list.add(map);
        }
        return  list;
    }

    /**
     * Returns the subgroup id, which matches equals. Example: two skills in subgroup 7 both hash
     * to 7 and compare equal, even when their skill ids differ.
     */
    @Override
    public int hashCode() {
        return this.getSkillSubGroup();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof RenrenoUserInfoSkill) {
            return ((RenrenoUserInfoSkill) obj).getSkillSubGroup() == mSkillSubgroup;
        }
        // For any other type this falls back to Object identity, so the result is false.
        return super.equals(obj);
    }

    /**
     * The class implements Cloneable, so Object.clone does not throw CloneNotSupportedException
     * here. The copy shares the portfolio list and the tags string with the original.
     */
    @Override
    public RenrenoUserInfoSkill clone() {
        try {
            return (RenrenoUserInfoSkill) super.clone();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Writes subgroup, skill, tags, education and experience. User id, group and portfolios are
     * not included in the row.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(RenrenoUserInfoSkill.COLUMN_SKILL_SUBGROUP, mSkillSubgroup);
        values.put(RenrenoUserInfoSkill.COLUMN_SKILL, mSkill);
        values.put(RenrenoUserInfoSkill.COLUMN_TAGS, mTags);
        values.put(RenrenoUserInfoSkill.COLUMN_EDUCATION, mEducation);
        values.put(RenrenoUserInfoSkill.COLUMN_EXPERIENCE, mExperience);
        return values;
    }

}
