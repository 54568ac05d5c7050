/*
 * Retrofit endpoint for a feature's assets: feature "x" with size "y" becomes GET x?size=y, parsed
 * into AssetsResponse.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.client

import com.drabenex.preguntados.dynamicassets.infrastructure.data.AssetsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitAssetsClient {

    @GET("{feature}")
    suspend fun get(@Path("feature") feature: String, @Query("size") size: String): AssetsResponse
}
