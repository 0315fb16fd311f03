/*
 * A skill subgroup holding the competences a skill may name; as a circle picker item it never has
 * a drawable.
 */
package com.renreno.models;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.interfaces.CirclePickerItem;

public class SkillSubGroup extends BaseSkillModel implements CirclePickerItem {
    @SerializedName("competences")
    private Competence[] mCompetences;

    public Competence[] getCompetences() {
        return mCompetences;
    }

    @Override
    public String getDrawable() {
        return null;
    }
}
