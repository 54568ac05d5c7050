/*
 * Retrofit endpoint that fetches a user's override names, with the id inserted into the path.
 */
package com.drabenex.preguntados.override.storage.infrastructure.repository

import io.reactivex.Maybe
import retrofit2.http.GET
import retrofit2.http.Path

interface FeatureRepositoryClient {
    @GET("override/{user_id}/preferences")
    fun get(@Path("user_id") userId: Long): Maybe<List<String>>
}
