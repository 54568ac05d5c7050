/*
 * Retrofit service that GETs a user's single-mode summary, putting the user id into the path and
 * returning the response as a Single.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.InfoResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InfoClient {

    @GET("users/{user_id}/single-mode/v5/summary")
    Single<InfoResponse> getInfo(@Path("user_id") long userId);
}
