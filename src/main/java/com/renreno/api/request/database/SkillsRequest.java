/*
 * Fetches all skill groups from the server as an array of SkillGroup, through the UserApiSet
 * service, in one call.
 */
package com.renreno.api.request.database;

import com.humanet.humanetcore.App;
import com.humanet.humanetcore.api.ArgsMap;
import com.octo.android.robospice.request.retrofit.RetrofitSpiceRequest;
import com.renreno.models.SkillGroup;
import com.renreno.models.UserApiSet;

/**
 * Loads the skill tree: groups, their subgroups and the subgroups' competences.
 */
public class SkillsRequest extends RetrofitSpiceRequest<SkillGroup[], UserApiSet> {

    public SkillsRequest() {
        super(SkillGroup[].class, UserApiSet.class);
    }

    @Override
    public SkillGroup[] loadDataFromNetwork() throws Exception {
        // An empty ArgsMap means the call sends no parameters besides the app name.
        return getService().getSkillGroups(App.API_APP_NAME, new ArgsMap());
    }
}
