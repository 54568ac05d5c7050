/*
 * Retrofit declaration of the GET call that returns a user's single-player info, with the numeric
 * user id placed into the URL path.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import io.reactivex.Single;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.InfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface InfoClient {

    @GET("users/{user_id}/single-player/v2/info")
    Single<InfoResponse> getInfo(@Path("user_id") long userId);
}
