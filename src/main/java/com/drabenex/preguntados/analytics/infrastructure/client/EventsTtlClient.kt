/*
 * Retrofit endpoint that fetches a TTL value and its unit for a user id, emitted once through a
 * Single.
 */
package com.drabenex.preguntados.analytics.infrastructure.client

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface EventsTtlClient {

    @GET("users/{userId}/amplitude/events/ttl")
    fun getEventsTtl(@Path(value = "userId") userId: Long): Single<EventsTtlResponse>
}
