/*
 * Retrofit endpoint that fetches the sampled events response for a user id, emitted once through a
 * Single.
 */
package com.drabenex.preguntados.analytics.infrastructure.client

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface SampledEventsServiceClient {

    @GET("users/{userId}/amplitude/events")
    fun getSamplingEvents(@Path("userId") userId: Long): Single<SampledEventResponse>
}
