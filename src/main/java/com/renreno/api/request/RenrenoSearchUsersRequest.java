/*
 * Sends the search arguments to the user search endpoint. For every user found, it stores their
 * skills and pets through DBImpl, then inserts the user's row under UserSearchResult.URI, and
 * finally returns the response. loadDataFromNetwork runs on RoboSpice's background thread, so
 * these database writes stay off the main thread.
 */
package com.renreno.api.request;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.db.ContentDescriptor;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.renreno.api.responses.RenrenoUserSearchResponse;
import com.renreno.db.DBImpl;
import com.renreno.models.RenrenoUserFinded;
import com.renreno.models.UserApiSet;

/**
 * Searches users on the given criteria and stores each one found, with their skills and pets,
 * for the results list.
 */
public class RenrenoSearchUsersRequest extends RetrofitSpiceRequest<RenrenoUserSearchResponse, UserApiSet> {
    private final ArgsMap mArgs;

    public RenrenoSearchUsersRequest(ArgsMap args) {
        super(RenrenoUserSearchResponse.class, UserApiSet.class);
        mArgs = args;
    }

    @Override
    public RenrenoUserSearchResponse loadDataFromNetwork() throws Exception {
        RenrenoUserSearchResponse response = getService().searchUser(App.API_APP_NAME, mArgs);
        for (RenrenoUserFinded user : response.getUsers()) {
            // Skills and pets are stored first, so anything reading the new row can already find
            // them.
            DBImpl.saveSkillsAndNurslings(user);
            App.getInstance().getContentResolver().insert(ContentDescriptor.UserSearchResult.URI, user.toContentValues());
        }
        return response;
    }
}
