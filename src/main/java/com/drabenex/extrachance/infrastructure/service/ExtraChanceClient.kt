/*
 * Declares the Retrofit HTTP endpoint that fetches a game's extra-chance offer for a user.
 */
package com.drabenex.extrachance.infrastructure.service

import io.reactivex.rxjava3.core.Maybe
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExtraChanceClient {
    /**
     * Retrofit binds the path placeholders by name, not by argument order.
     */
    @GET("users/{user_id}/games/{game_id}/extra-chance")
    fun get(@Path("game_id") gameId: String, @Path("user_id") userId: Long, @Query("category") category: String): Maybe<ExtraChanceResponse>
}
