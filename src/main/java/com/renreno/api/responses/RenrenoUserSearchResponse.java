/*
 * Holds the users list that Gson reads from the search answer.
 */
package com.renreno.api.responses;

import com.google.gson.annotations.SerializedName;
import com.renreno.models.RenrenoUserFinded;

import java.util.List;

public class RenrenoUserSearchResponse {
    @SerializedName("users")
    private List<RenrenoUserFinded> mUsers;

    /**
     * Null when the answer has no "users" field.
     */
    public List<RenrenoUserFinded> getUsers() {
        return mUsers;
    }
}
