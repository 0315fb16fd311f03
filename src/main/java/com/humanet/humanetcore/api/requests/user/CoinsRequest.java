/*
 * Posts a coins query to user.coins. The Builder collects the body: always the user's token, type
 * and page, and optionally a purchase to credit.
 */
package com.humanet.humanetcore.api.requests.user;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.response.user.CoinsHistoryListResponse;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Reads the user's coin balance and history page; with funds added, credits them first.
 */
public class CoinsRequest extends RetrofitSpiceRequest<CoinsHistoryListResponse, UserApiSet> {
    private final ArgsMap mArgs;

    private CoinsRequest(ArgsMap args) {
        super(CoinsHistoryListResponse.class, UserApiSet.class);
        mArgs = args;
    }

    @Override
    public CoinsHistoryListResponse loadDataFromNetwork() throws Exception {
        return getService().coins(App.API_APP_NAME, mArgs);
    }

    public static class Builder {
        private final ArgsMap mArgs = new ArgsMap();

        /**
         * For example, new Builder("game", 1) gives a body of auth_token, type "game" and page 1.
         */
        public Builder(String type, int page) {
            mArgs.put("type", type);
            mArgs.put("page", page);
        }

        /**
         * Calling this again overwrites the three purchase keys rather than adding a second
         * purchase.
         */
        public Builder addFunds(int amount, String receipt, String signature) {
            mArgs.put("amount", amount);
            mArgs.put("receipt", receipt);
            mArgs.put("signature", signature);
            return this;
        }

        /**
         * The request takes this builder's map itself, so any later addFunds call also changes the
         * request already built.
         */
        public CoinsRequest build() {
            return new CoinsRequest(mArgs);
        }
    }
}
