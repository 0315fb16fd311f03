package com.renreno.models;

import com.renreno.api.responses.RenrenoUserSearchResponse;
import com.humanet.humanetcore.api.ArgsMap;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * Both calls POST the args map as the body to "/{appName}/<method>". The return types are plain
 * objects, so each call blocks until the response arrives.
 */
public interface UserApiSet {
    @POST("/{appName}/user.get")
    RenrenoUserInfo.UserResponse getBastogarmUserInfo(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/user.search")
    RenrenoUserSearchResponse searchUser(@Path("appName") String appName, @Body ArgsMap args);
}
