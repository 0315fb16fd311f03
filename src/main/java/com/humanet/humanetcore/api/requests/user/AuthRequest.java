/*
 * Posts the stored push token to user.auth, then saves the returned uid and token. Later ArgsMap
 * bodies carry that token.
 */
package com.humanet.humanetcore.api.requests.user;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.response.user.AuthResponse;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.humanet.humanetcore.utils.PrefHelper;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Signs up a new user and keeps the id and token that the server gives it.
 */
public class AuthRequest extends RetrofitSpiceRequest<AuthResponse, UserApiSet> {

    public AuthRequest() {
        super(AuthResponse.class, UserApiSet.class);
    }

    @Override
    public AuthResponse loadDataFromNetwork() throws Exception {
        // No token exists before sign-up, so the body is built without one. The push token is null
        // if none has been stored yet.
        ArgsMap args = new ArgsMap(false);
        args.put("push_token", PrefHelper.getStringPref(PrefHelper.PUSH_TOKEN, null));
        AuthResponse response = getService().auth(App.API_APP_NAME, args);
        // Both values are saved before the response is returned, so listeners already see them. A
        // failed call throws first and saves nothing.
        AppUser.getInstance().setUid(response.getUid());
        PrefHelper.setToken(response.getToken());
        return response;
    }
}
