/*
 * Retrofit endpoint that posts a category collect for a user as an RxJava Completable; a null
 * requestId leaves out the X-REQUEST-ID header.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RewardClient {

    @POST("users/{userId}/single-mode-topics/v1/collect")
    fun collect(
        @Path("userId") userId: Long,
        @Body body: CollectBody,
        @Header("X-REQUEST-ID") requestId: String? = null
    ): Completable
}
