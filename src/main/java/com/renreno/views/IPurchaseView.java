package com.renreno.views;

import org.json.JSONObject;

public interface IPurchaseView {
    /**
     * Reports a completed purchase of item_id with its response data and message.
     */
    void buyingDone(String item_id, JSONObject data, String message);
}
