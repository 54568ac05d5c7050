/*
 * Retrofit interface for the no-ads status lookup. Both suspend calls return the raw Response, so
 * callers can check the HTTP status before reading the body.
 */
package com.drabenex.preguntados.noads.infrastructure.connection

import com.drabenex.preguntados.noads.infrastructure.dto.NoAdsConfigurationDTO
import com.drabenex.preguntados.noads.infrastructure.dto.NoAdsStatusDTO

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiClient {

    @GET("users/{userId}/no-ads/status")
    suspend fun getStatus(@Path("userId") userId: Long): Response<NoAdsStatusDTO>

    /**
     * Requests the same path as getStatus but decodes the body as a NoAdsConfigurationDTO, which
     * includes the allowed ad spaces.
     */
    @GET("users/{userId}/no-ads/status")
    suspend fun findConfiguration(@Path("userId") userId: Long): Response<NoAdsConfigurationDTO>
}
