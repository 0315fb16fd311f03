package com.renreno.models;

import com.google.gson.JsonObject;
import com.renreno.api.responses.RenrenoUserSearchResponse;
import com.humanet.humanetcore.api.ArgsMap;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Every call POSTs the args map (for pet.edit, the pet) as the body to "/{appName}/<method>". The return types are plain
 * objects, so each call blocks until the response arrives.
 */
public interface UserApiSet {
    @POST("/{appName}/user.get")
    RenrenoUserInfo.UserResponse getBastogarmUserInfo(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/user.search")
    RenrenoUserSearchResponse searchUser(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/skill.groups")
    SkillGroup[] getSkillGroups(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/pet.edit")
    Nursling editPet(@Path("appName") String appName, @Body JsonObject pet);
}
