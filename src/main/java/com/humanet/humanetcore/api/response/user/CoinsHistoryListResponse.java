/*
 * Gson reads only the balance key of the user.coins reply and ignores the rest.
 */
package com.humanet.humanetcore.api.response.user;

import com.google.gson.annotations.SerializedName;

public class CoinsHistoryListResponse {
    @SerializedName("balance")
    private float mBalance;

    public float getBalance() {
        return mBalance;
    }
}
