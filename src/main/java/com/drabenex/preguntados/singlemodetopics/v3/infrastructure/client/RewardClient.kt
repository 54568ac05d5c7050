/*
 * Retrofit POST to the user's collect endpoint with a CollectBody as JSON; the Completable ignores
 * any response body, and Retrofit omits the X-REQUEST-ID header when uuid is null.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RewardClient {

    @POST("users/{userId}/single-mode-topics/v3/collect")
    fun collect(
        @Path("userId") userId: Long, @Body body: CollectBody,
        @Header("X-REQUEST-ID") uuid: String? = null
    ): Completable
}
