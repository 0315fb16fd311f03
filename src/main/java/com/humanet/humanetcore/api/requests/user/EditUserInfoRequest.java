/*
 * Posts a map of profile fields with the user's token to user.edit and returns the server's reply
 * as raw JSON. userInfoToArgsMap builds that map from a UserInfo.
 */
package com.humanet.humanetcore.api.requests.user;

import com.google.gson.JsonObject;
import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.sets.UserApiSet;
import com.humanet.humanetcore.model.UserInfo;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;

/**
 * Stores the given profile fields of the user on the server.
 */
public class EditUserInfoRequest extends RetrofitSpiceRequest<JsonObject, UserApiSet> {
    private final ArgsMap mParams;

    public EditUserInfoRequest(ArgsMap params) {
        super(JsonObject.class, UserApiSet.class);
        mParams = params;
    }

    /**
     * Copies nine fields; country and city are sent both as ids and as names. Callers may add more
     * keys before passing the map to the constructor.
     */
    public static ArgsMap userInfoToArgsMap(UserInfo userInfo) {
        ArgsMap args = new ArgsMap(true);
        args.put("first_name", userInfo.getFirstName());
        args.put("last_name", userInfo.getLastName());
        args.put("birth_date", userInfo.getBirthDate());
        args.put("id_country", userInfo.getCountryId());
        args.put("country", userInfo.getCountry());
        args.put("id_city", userInfo.getCityId());
        args.put("city", userInfo.getCity());
        args.put("lang", userInfo.getLang());
        args.put("questionnaire", userInfo.getQuestionnaire());
        return args;
    }

    @Override
    public JsonObject loadDataFromNetwork() throws Exception {
        // The reply is returned unread, and no field from it is copied back into AppUser.
        return getService().editUserInfo(App.API_APP_NAME, mParams);
    }
}
