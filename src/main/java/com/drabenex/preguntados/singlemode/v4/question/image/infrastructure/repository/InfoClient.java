/*
 * Retrofit interface that fetches a user's single-player info from the v2 info endpoint, called by
 * ApiInfoRepository.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation.InfoResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InfoClient {

    @GET("users/{user_id}/single-player/v2/info")
    Single<InfoResponse> getInfo(@Path("user_id") long userId);
}
