/*
 * Retrofit interface for the per-user missions v4 endpoints: one GET reads progress, and three
 * POSTs collect, start or dismiss a mission. The path variables are filled from userId and
 * missionId.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

import com.drabenex.preguntados.missions.v4.infraestructure.representation.CollectedMission;
import com.drabenex.preguntados.missions.v4.infraestructure.representation.FindMissionResponse;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionsClient {

    @GET("users/{userId}/missions/v4/progress")
    Maybe<FindMissionResponse> getMission(@Path("userId") long userId);

    /**
     * Each POST also sends the caller's requestId in the X-REQUEST-ID header; collect is the only
     * one that returns a body.
     */
    @POST("users/{userId}/missions/v4/{missionId}/collect")
    Single<CollectedMission> collectMission(@Header("X-REQUEST-ID") String requestId,
                                        @Path("userId") long userId,
                                        @Path("missionId") long missionId);

    /**
     * Completable only reports success or failure; no response body is read.
     */
    @POST("users/{userId}/missions/v4/{missionId}")
    Completable startMission(@Header("X-REQUEST-ID") String requestId,
                   @Path("userId") long userId,
                   @Path("missionId") long missionId);

    @POST("users/{userId}/missions/v4/{missionId}/dismiss")
    Completable dismissMission(@Header("X-REQUEST-ID") String requestId,
                     @Path("userId") long userId,
                     @Path("missionId") long missionId);
}
