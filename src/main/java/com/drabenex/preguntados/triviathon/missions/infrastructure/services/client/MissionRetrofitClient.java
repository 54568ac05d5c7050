package com.drabenex.preguntados.triviathon.missions.infrastructure.services.client;

import k.a.b;
import k.a.c0;
import k.a.m_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MissionRetrofitClient {

    @POST("users/{user_id}/single-player/v2/mission/v3/{mission_id}/collect")
    b collect(@Path("user_id") long userId, @Path("mission_id") int missionId);

    @GET("users/{user_id}/single-player/v2/mission/v3/summary")
    m_2<MissionResponse> find(@Path("user_id") long userId);

    @POST("users/{user_id}/single-player/v2/mission/v3/{mission_id}")
    c0<MissionResponse> start(@Path("mission_id") int missionId, @Path("user_id") long userId);
}
