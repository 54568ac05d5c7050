/*
 * Declares, with Retrofit, the video reward claim: a POST to the user's booster path with a
 * version header and no body, completing on success.
 */
package com.drabenex.preguntados.rankingbooster.infrastructure.repository.rest

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface BoosterClient {

    @POST("user/{userId}/booster/wbp-vr")
    fun claimVideoReward(
        @Header("X-Accept-Version") version: String,
        @Path("userId") userId: Long
    ): Completable
}
