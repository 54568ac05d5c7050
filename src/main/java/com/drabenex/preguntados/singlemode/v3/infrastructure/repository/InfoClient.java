/*
 * Retrofit interface that sends a GET to users/{user_id}/single-player/v2/info and returns an
 * InfoResponse for the given user.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v3.infrastructure.representation.InfoResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InfoClient {

    @GET("users/{user_id}/single-player/v2/info")
    Single<InfoResponse> getInfo(@Path("user_id") long userId);

}
