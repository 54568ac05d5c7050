/*
 * Declares two GET endpoints under users/{userId}/amplitude/events, one for the TTL and one for
 * the events themselves. Each returns a Single that emits its DTO.
 */
package com.drabenex.preguntados.datasource

import com.drabenex.preguntados.datasource.dto.SamplingDTO
import com.drabenex.preguntados.datasource.dto.SamplingTtlDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitSamplingClient {

    @GET("users/{userId}/amplitude/events/ttl")
    fun getSamplingTtl(@Path("userId") userId: Long): Single<SamplingTtlDTO>

    @GET("users/{userId}/amplitude/events")
    fun getSamplingEvents(@Path("userId") userId: Long): Single<SamplingDTO>
}
