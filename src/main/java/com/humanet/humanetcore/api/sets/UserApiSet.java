/*
 * Retrofit turns each method into a blocking POST. @Path puts the app name into the path, @Body
 * sends the args map as a JSON object, and the reply is parsed into the return type. With
 * App.API_APP_NAME, the auth call goes to SERVER_URL/renreno/user.auth.
 */
package com.humanet.humanetcore.api.sets;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.humanet.humanetcore.api.ArgsMap;
import com.humanet.humanetcore.api.response.user.AuthResponse;
import com.humanet.humanetcore.api.response.user.CoinsHistoryListResponse;
import com.humanet.humanetcore.model.Country;
import com.humanet.humanetcore.model.Video;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The core's calls: each POSTs the args map to "/{appName}/method".
 */
public interface UserApiSet {
    /**
     * This call needs no auth_token, so AuthRequest sends an ArgsMap built without one.
     */
    @POST("/{appName}/user.auth")
    AuthResponse auth(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/user.edit")
    JsonObject editUserInfo(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/user.coins")
    CoinsHistoryListResponse coins(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/user.paylog")
    JsonObject paylog(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/country.list")
    Country[] getCountries(@Path("appName") String appName, @Body ArgsMap args);

    /**
     * The reply stays a raw JsonArray so that RatingRequest can choose the row type for each call.
     */
    @POST("/{appName}/rating.list")
    JsonArray getRating(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/video.list")
    Video[] getVideos(@Path("appName") String appName, @Body ArgsMap args);

    @POST("/{appName}/video.upload")
    JsonObject uploadVideo(@Path("appName") String appName, @Body ArgsMap args);
}
