package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.datasource.dto.SamplingDTO;
import com.drabenex.preguntados.datasource.dto.SamplingTtlDTO;

import f.b.a0;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetrofitSamplingClient {

    /**
     * TTL and events are fetched by separate calls under the same user path prefix.
     */
    @GET("users/{userId}/amplitude/events/ttl")
    a0<SamplingTtlDTO> getSamplingTtl(@Path("userId") long userId);

    @GET("users/{userId}/amplitude/events")
    a0<SamplingDTO> getSamplingEvents(@Path("userId") long userId);
}
