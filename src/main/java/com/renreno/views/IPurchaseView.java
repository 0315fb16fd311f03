package com.renreno.views;

import org.json.JSONObject;

public interface IPurchaseView {
    /**
     * Reports a completed purchase of the product code with its purchase data and signature.
     */
    void buyingDone(String code, JSONObject data, String signature);
}
