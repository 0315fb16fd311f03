/*
 * Posts a user id with the token and returns the user from the reply. When the id equals the
 * signed-in uid from preferences, that profile also replaces the one held in AppUser.
 */
package com.humanet.humanetcore.api.requests.user;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.AppUser;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.model.UserInfo;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.renreno.models.RenrenoUserInfo;
import com.renreno.models.UserApiSet;

/**
 * Loads a user's profile; the current user's own profile is also kept in AppUser.
 */
public class GetUserInfoRequest<T extends UserInfo> extends RetrofitSpiceRequest<T, UserApiSet> {
    private final int mUserId;

    @SuppressWarnings("unchecked")
    public GetUserInfoRequest(int userId) {
        // The double cast lets the RenrenoUserInfo class stand for T. T must be RenrenoUserInfo or
        // a type it extends; otherwise the caller's use of the result fails with
        // ClassCastException.
        super((Class<T>) (Class<?>) RenrenoUserInfo.class, UserApiSet.class);
        mUserId = userId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T loadDataFromNetwork() throws Exception {
        ArgsMap args = new ArgsMap();
        args.put("id", mUserId);
        RenrenoUserInfo user = getService().getBastogarmUserInfo(App.API_APP_NAME, args).getUser();
        if (mUserId == AppUser.getInstance().getUid()) {
            AppUser.getInstance().set(user);
        }
        return (T) user;
    }
}
