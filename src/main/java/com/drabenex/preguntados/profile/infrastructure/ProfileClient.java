/*
 * Declares two Retrofit GET endpoints that each return a ProfileDTO inside an RxJava Single: one
 * for the "me" profile of a user id, and one for a given profile id under that user.
 */
package com.drabenex.preguntados.profile.infrastructure;

import com.drabenex.preguntados.datasource.dto.ProfileDTO;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ProfileClient {

    @GET("v2/users/{userId}/profiles/me")
    Single<ProfileDTO> getMe(@Path("userId") long userId);

    @GET("v2/users/{userId}/profiles/{profileId}")
    Single<ProfileDTO> getProfile(@Path("userId") long userId, @Path("profileId") long profileId);
}
