/*
 * Retrofit calls that fetch, for one user, an events sampling list and, through a separate
 * request, its ttl value as a SamplingTtlDTO.
 */
package com.drabenex.preguntados.datasource;

import com.drabenex.preguntados.datasource.dto.SamplingDTO;
import com.drabenex.preguntados.datasource.dto.SamplingTtlDTO;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RetrofitSamplingClient {

    @GET("users/{userId}/amplitude/events/ttl")
    Single<SamplingTtlDTO> getSamplingTtl(@Path("userId") long userId);

    @GET("users/{userId}/amplitude/events")
    Single<SamplingDTO> getSamplingEvents(@Path("userId") long userId);
}
