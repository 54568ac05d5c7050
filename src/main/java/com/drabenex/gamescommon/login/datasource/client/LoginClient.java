/*
 * A Retrofit interface like the cookie client; logout returns an RxJava 3 Completable, so the
 * Retrofit instance needs a call adapter for that type, while the other calls return plain Call
 * objects.
 */
package com.drabenex.gamescommon.login.datasource.client;

import com.drabenex.gamescommon.login.datasource.dto.SocialAccountDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserInfo;

import io.reactivex.rxjava3.core.Completable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The account calls that open no session: social account check and unlink, logout, password reset.
 */
public interface LoginClient {

    @POST("users/{userId}/social-accounts/check")
    Call<UserDTO> checkSocialAccount(@Path("userId") long userId, @Body SocialAccountDTO socialAccount);

    /**
     * socialNetwork fills the last path segment, and Retrofit URL-encodes it.
     */
    @DELETE("users/{userId}/social-accounts/{socialNetwork}")
    Call<Void> socialUnlink(@Path("userId") long userId, @Path("socialNetwork") String socialNetwork);

    @POST("users/{userId}/logout")
    Completable logout(@Path("userId") long userId, @Body UserInfo userInfo);

    /**
     * The only call with no user id in its path; everything it needs travels in the body.
     */
    @POST("reset-password")
    Call<Void> resetPassword(@Body UserInfo userInfo);
}
