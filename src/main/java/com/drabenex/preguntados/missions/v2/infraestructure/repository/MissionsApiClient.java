package com.drabenex.preguntados.missions.v2.infraestructure.repository;

import c.b.b_2;
import c.b.z;

import com.drabenex.preguntados.missions.v2.infraestructure.representation.MissionsRepresentation;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every call puts the user id in the path; the mission calls add the mission id and send no body.
 */
public interface MissionsApiClient {
    @GET("users/{userId}/missions")
    z<MissionsRepresentation> getMissions(@Path("userId") long userId);

    @POST("users/{userId}/missions/{missionId}")
    b_2 startMission(@Path("userId") long userId, @Path("missionId") long missionId);

    @POST("users/{userId}/missions/{missionId}/collect")
    b_2 collectMission(@Path("userId") long userId, @Path("missionId") long missionId);

    @POST("users/{userId}/missions/{missionId}/dismiss")
    b_2 dismissMission(@Path("userId") long userId, @Path("missionId") long missionId);
}
