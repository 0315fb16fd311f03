/*
 * Extends the core UserInfo with the skills and pets that Gson reads from the "skills" and
 * "animals" keys, and UserResponse wraps a profile sent under "user".
 */
package com.renreno.models;

import com.google.gson.annotations.SerializedName;
import com.humanet.humanetcore.model.UserInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A user's profile with their skills and pets.
 */
public class RenrenoUserInfo extends UserInfo {
    /**
     * The getters hand out these live sets, so changes made through them change this profile.
     */
    @SerializedName("skills")
    private Set<RenrenoUserInfoSkill> mSkills = new LinkedHashSet<>();
    @SerializedName("animals")
    private Set<Nursling> mNurslings = new LinkedHashSet<>();

    public Set<RenrenoUserInfoSkill> getSkills() {
        return mSkills;
    }

    public Set<Nursling> getNurslings() {
        return mNurslings;
    }

    public static class UserResponse {
        @SerializedName("user")
        private RenrenoUserInfo mUser;

        public RenrenoUserInfo getUser() {
            return mUser;
        }
    }
}
