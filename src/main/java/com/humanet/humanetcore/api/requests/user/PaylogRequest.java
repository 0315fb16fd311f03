/*
 * Posts one payment transaction, with its id and the provider's parameter string, to user.paylog
 * along with the user's token. It returns the raw JSON reply.
 */
package com.humanet.humanetcore.api.requests.user;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Reports a payment provider's transaction to the server's payment log.
 */
public class PaylogRequest extends RetrofitSpiceRequest<JsonObject, UserApiSet> {
    private final ArgsMap mArgs = new ArgsMap();

    /**
     * The body is complete once the request is constructed. The token is read when the field is
     * initialised, before this constructor body runs.
     */
    public PaylogRequest(long transactionId, String params) {
        super(JsonObject.class, UserApiSet.class);
        mArgs.put("transaction_id", transactionId);
        mArgs.put("params", params);
    }

    @Override
    public JsonObject loadDataFromNetwork() throws Exception {
        return getService().paylog(App.API_APP_NAME, mArgs);
    }
}
