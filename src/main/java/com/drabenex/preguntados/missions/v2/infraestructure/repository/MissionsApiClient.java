/*
 * Declares the Retrofit HTTP endpoints for one user's missions. A GET returns the missions
 * representation as a Single, and three POSTs start, collect or dismiss a mission and signal only
 * completion or failure.
 */
package com.drabenex.preguntados.missions.v2.infraestructure.repository;

import com.drabenex.preguntados.missions.v2.infraestructure.representation.MissionsRepresentation;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionsApiClient {
    @GET("users/{userId}/missions")
    Single<MissionsRepresentation> getMissions(@Path("userId") long userId);

    /**
     * Starting a mission posts to the bare mission path, while collect and dismiss add a suffix to
     * that same path.
     */
    @POST("users/{userId}/missions/{missionId}")
    Completable startMission(@Path("userId") long userId, @Path("missionId") long missionId);

    @POST("users/{userId}/missions/{missionId}/collect")
    Completable collectMission(@Path("userId") long userId, @Path("missionId") long missionId);

    @POST("users/{userId}/missions/{missionId}/dismiss")
    Completable dismissMission(@Path("userId") long userId, @Path("missionId") long missionId);
}
