/*
 * Retrofit interface that POSTs a CollectBody to the user's collect path, with userId filling the
 * path segment. The Completable only signals success or error. A null requestId leaves the header
 * out.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RewardClient {

    @POST("users/{userId}/single-mode-topics/v4/collect")
    fun collect(
        @Path(value = "userId") userId: Long,
        @Body body: CollectBody,
        @Header("X-REQUEST-ID") requestId: String? = null
    ): Completable

}
