/*
 * Retrofit interface that POSTs a FreeNoAdsProperties body to grant free no-ads. The Completable
 * reports only completion or an error, never a response body.
 */
package com.drabenex.preguntados.noads.infrastructure.connection

import com.drabenex.preguntados.noads.core.request.FreeNoAdsProperties

import io.reactivex.rxjava3.core.Completable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FreeApiClient {

    @POST("users/{userId}/no-ads/free")
    fun giveFreeNoAds(
            @Path("userId") userId: String,
            @Body properties: FreeNoAdsProperties
    ): Completable
}
