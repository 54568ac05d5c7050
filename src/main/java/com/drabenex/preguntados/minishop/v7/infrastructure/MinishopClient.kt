/*
 * Retrofit declares one endpoint that fetches a user's minishop as a MinishopInfoResponse wrapped
 * in an RxJava Maybe.
 */
package com.drabenex.preguntados.minishop.v7.infrastructure

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MinishopClient {
    /**
     * A userId of 42 gives users/42/v7/minishop, with trigger and userLanguage added as query
     * parameters.
     */
    @GET("users/{user_id}/v7/minishop")
    fun getInfo(@Path("user_id") userId: Long, @Query("trigger") trigger: String, @Query("userLanguage") userLanguage: String): Maybe<MinishopInfoResponse>
}
