/*
 * Gson fills both fields from the uid and token of the user.auth reply; a missing key leaves 0 or
 * null.
 */
package com.humanet.humanetcore.api.response.user;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {
    @SerializedName("uid")
    private int mUid;
    @SerializedName("token")
    private String mToken;

    public int getUid() {
        return mUid;
    }

    public String getToken() {
        return mToken;
    }
}
