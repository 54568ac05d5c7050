/*
 * Retrofit endpoints for the minishop: getInfo returns an RxJava Maybe, while getSkins is a
 * suspend call that must run inside a coroutine.
 */
package com.drabenex.preguntados.minishop.v8.infrastructure

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MinishopClient {

    /**
     * Sends trigger and userLanguage as query parameters.
     */
    @GET("users/{user_id}/v8/minishop")
    fun getInfo(
        @Path("user_id") userId: Long,
        @Query("trigger") trigger: String,
        @Query("userLanguage") userLanguage: String
    ): Maybe<MinishopInfoResponse>

    @GET("users/{user_id}/v8/minishop/skins")
    suspend fun getSkins(
        @Path("user_id") userId: Long
    ): SkinsResponse
}
