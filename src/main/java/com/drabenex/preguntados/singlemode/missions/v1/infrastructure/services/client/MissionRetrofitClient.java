/*
 * Retrofit interface for a user's single-player missions. find fetches the summary as a Maybe that
 * may be empty, start begins a mission and returns its DTO, and collect completes without a body.
 */
package com.drabenex.preguntados.singlemode.missions.v1.infrastructure.services.client;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionRetrofitClient {

    @GET("users/{user_id}/single-player/v2/mission/summary")
    Maybe<SingleModeMissionDto> find(@Path("user_id") long userId);

    @POST("users/{user_id}/single-player/v2/mission/{mission_id}/collect")
    Completable collect(@Path("user_id") long userId, @Path("mission_id") int missionId);

    @POST("users/{user_id}/single-player/v2/mission/{mission_id}")
    Single<SingleModeMissionDto> start(@Path("mission_id") int missionId, @Path("user_id") long userId);
}
