package com.renreno.api.sets;

import com.renreno.api.responses.xsolla.XsollaTokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server makes the payment provider's token for the user with this auth token.
 */
public interface XsollaApiSet {
    @GET("xsolla/token")
    Call<XsollaTokenResponse> getToken(@Query("auth_token") String authToken);
}
