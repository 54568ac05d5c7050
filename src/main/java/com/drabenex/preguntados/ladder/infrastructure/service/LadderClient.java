/*
 * Declares the ladder REST endpoints for Retrofit. Each path is relative to the base URL set in
 * RetrofitProvider, with the user id substituted into {user_id}. Results come back as RxJava 2
 * types through the call adapter registered there.
 */
package com.drabenex.preguntados.ladder.infrastructure.service;

import com.drabenex.preguntados.ladder.infrastructure.representation.SummaryRepresentation;
import com.drabenex.preguntados.ladder.infrastructure.representation.SupportedFeaturesRepresentation;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LadderClient {

    @GET("user/{user_id}/ladder/summary")
    Single<SummaryRepresentation> getSummary(@Path("user_id") String userId);

    @POST("user/{user_id}/collect")
    Completable collect(@Path("user_id") String userId);

    @GET("user/{user_id}/ladder/supported-features")
    Single<SupportedFeaturesRepresentation> getSupportedFeatures(@Path("user_id") String userId);
}
