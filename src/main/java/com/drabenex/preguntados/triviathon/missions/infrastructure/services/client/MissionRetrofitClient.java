/*
 * Declares the three HTTP calls of the missions service for Retrofit, with user and mission ids
 * filled into the relative paths. collect yields only completion, find yields at most one mission
 * summary, and start yields the started mission.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services.client;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionRetrofitClient {

    @POST("users/{user_id}/single-player/v2/mission/v3/{mission_id}/collect")
    Completable collect(@Path("user_id") long userId, @Path("mission_id") int missionId);

    @GET("users/{user_id}/single-player/v2/mission/v3/summary")
    Maybe<MissionResponse> find(@Path("user_id") long userId);

    /**
     * Takes the mission id first and the user id second, the reverse of collect, so callers must
     * pass the arguments in this order.
     */
    @POST("users/{user_id}/single-player/v2/mission/v3/{mission_id}")
    Single<MissionResponse> start(@Path("mission_id") int missionId, @Path("user_id") long userId);
}
