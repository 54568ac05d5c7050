/*
 * Declares a Retrofit GET to users/{userId}/amplitude/events, with the user id in the path,
 * producing a SampledEventResponse inside an a0.
 */
package com.drabenex.preguntados.analytics.infrastructure.client;

import f.b.a0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SampledEventsServiceClient {
    @GET("users/{userId}/amplitude/events")
    a0<SampledEventResponse> getSamplingEvents(@Path("userId") final long userId);
}
