/*
 * Declares the Retrofit GET endpoint for one user's ANDROID assets configuration, whose result is
 * returned wrapped in d0_2.
 */
package com.drabenex.preguntados.assets.dynamic.client

import com.drabenex.preguntados.datasource.dto.assets.AssetsConfigurationDto
import ht.d0_2
import retrofit2.http.GET
import retrofit2.http.Path

interface DynamicAssetsClient {
    @GET("users/{userId}/assets/ANDROID")
    fun getAssetsRepositories(@Path("userId") userId: Long): d0_2<AssetsConfigurationDto>
}
