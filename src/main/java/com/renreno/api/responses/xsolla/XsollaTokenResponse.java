/*
 * Holds the token string that Gson reads from the "token" field, null when absent.
 */
package com.renreno.api.responses.xsolla;

import com.google.gson.annotations.SerializedName;

public class XsollaTokenResponse {
    @SerializedName("token")
    private String mToken;

    public String getToken() {
        return mToken;
    }
}
