/*
 * Retrofit interface for the per-user flash-match endpoints: fetching the opponent configuration,
 * dismissing, and creating a game. Each call suspends and returns the raw Response, so callers
 * check status and body themselves.
 */
package com.drabenex.flashmatch.infrastructure.client

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitFlashMatchClient {

    @GET("users/{user_id}/flash-match/opponent")
    suspend fun getConfiguration(
        @Path("user_id") userId: String
    ): Response<ConfigurationResponse>

    @POST("users/{user_id}/flash-match/dismiss")
    suspend fun postDismissGame(
        @Path("user_id") userId: String): Response<Unit>

    @POST("users/{user_id}/flash-match/game")
    suspend fun postCreateGame(
        @Path("user_id") userId: String,
        @Body representation: CreateGameRepresentation
    ): Response<CreateGameResponse>
}
