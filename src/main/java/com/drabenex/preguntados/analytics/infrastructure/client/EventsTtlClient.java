/*
 * Declares a Retrofit GET to users/{userId}/amplitude/events/ttl, with the numeric user id
 * substituted into the path, producing an EventsTtlResponse inside an a0.
 */
package com.drabenex.preguntados.analytics.infrastructure.client;

import f.b.a0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface EventsTtlClient {
    @GET("users/{userId}/amplitude/events/ttl")
    a0<EventsTtlResponse> getEventsTtl(@Path("userId") final long userId);
}
