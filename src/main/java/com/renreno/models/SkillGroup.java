/*
 * A top-level skill group as Gson reads it: its image name for the circle picker and its
 * subgroups, which stay null if the JSON lacks them.
 */
package com.renreno.models;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.interfaces.CirclePickerItem;

public class SkillGroup extends BaseSkillModel implements CirclePickerItem {
    @SerializedName("drawable")
    private String mDrawable;
    @SerializedName("subgroups")
    private SkillSubGroup[] mSkillSubGroups;

    public SkillSubGroup[] getSkillSubGroups() {
        return mSkillSubGroups;
    }

    @Override
    public String getDrawable() {
        return mDrawable;
    }
}
