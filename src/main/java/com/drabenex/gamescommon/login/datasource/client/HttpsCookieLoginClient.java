/*
 * Retrofit builds the implementation: each path is relative to the base URL of the Retrofit
 * instance, the userId argument fills the {userId} segment and the converter serializes the body.
 * Each method returns a Call, which the caller runs with execute or enqueue.
 */
package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.DeviceInfo;
import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * The calls made inside a session (the client sends its cookie) that change the signed-in user.
 */
public interface HttpsCookieLoginClient {

    @POST("users/{userId}/social-accounts")
    Call<UserDTO> socialLink(@Path("userId") long userId, @Body SocialAccountDTO socialAccount);

    @POST("users/{userId}/social-accounts/keep")
    Call<UserDTO> socialLinkKeep(@Path("userId") long userId, @Body SocialAccountDTO socialAccount);

    @PUT("users/{userId}/profile")
    Call<UserDTO> updateProfile(@Path("userId") long userId, @Body UserInfo userInfo);

    /**
     * With Void, the response body is discarded; success shows only in the status.
     */
    @POST("users/{userId}/devices")
    Call<Void> registerDevice(@Path("userId") long userId, @Body DeviceInfo deviceInfo);

    @POST("users/{userId}/link-guest")
    Call<UserDTO> linkGuestAccount(@Path("userId") long userId, @Body UserInfo userInfo);
}
