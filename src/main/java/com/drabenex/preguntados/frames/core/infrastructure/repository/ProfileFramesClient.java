/*
 * Declares the Retrofit endpoints for profile frames, all under users/{userId}/frames with the
 * authenticated user's id. GET lists that user's frames, and GET on users/{targetUserId}/equipped
 * fetches another user's equipped frame. POST, PUT and DELETE on a frame id buy, equip and unequip
 * that frame. Every call returns an RxJava type, so no request is sent until it is subscribed.
 */
package com.drabenex.preguntados.frames.core.infrastructure.repository;

import com.drabenex.preguntados.frames.core.infrastructure.representation.ProfileFrameListResponse;
import com.drabenex.preguntados.frames.core.infrastructure.representation.ProfileFrameResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ProfileFramesClient {

    @GET("users/{userId}/frames")
    Single<ProfileFrameListResponse> requestProfileFrames(@Path("userId") long authenticatedUserId);

    @GET("users/{userId}/frames/users/{targetUserId}/equipped")
    Single<ProfileFrameResponse> profileFrameForUser(@Path("userId") long authenticatedUserId,
                                                 @Path("targetUserId") long targetUserId);

    @POST("users/{userId}/frames/{profileFrameId}")
    Completable buyProfileFrame(@Path("userId") long authenticatedUserId,
                      @Path("profileFrameId") long profileFrameId);

    @PUT("users/{userId}/frames/{profileFrameId}")
    Completable equipProfileFrame(@Path("userId") long authenticatedUserId,
                                     @Path("profileFrameId") long profileFrameId);

    @DELETE("users/{userId}/frames/{profileFrameId}")
    Completable unequipCurrentProfileFrame(@Path("userId") long authenticatedUserId, @Path("profileFrameId") long profileFrameId);
}
