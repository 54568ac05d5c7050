/*
 * Declares the Retrofit endpoints for classic-mode games under users/{userId}/games. Each call
 * returns a Single that emits the game's GameDTO. Path parameters fill the URL placeholders, and
 * @Body values are serialized by the converter configured on the Retrofit instance.
 */
package com.drabenex.preguntados.datasource

import com.drabenex.preguntados.datasource.dto.GameActionDTO
import com.drabenex.preguntados.datasource.dto.GameDTO
import com.drabenex.preguntados.datasource.dto.GameRequestDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitClassicModeClient {

    @POST("users/{userId}/games")
    fun newGame(@Path("userId") userId: Long, @Body request: GameRequestDTO): Single<GameDTO>

    /**
     * Posts one GameActionDTO to a specific game and emits the resulting game state.
     */
    @POST("users/{userId}/games/{gameId}/actions")
    fun gameAction(
        @Path("userId") userId: Long,
        @Path("gameId") gameId: Long,
        @Body action: GameActionDTO
    ): Single<GameDTO>

    @GET("users/{userId}/games/{gameId}")
    fun getGame(@Path("userId") userId: Long, @Path("gameId") gameId: Long): Single<GameDTO>

    @POST("users/{userId}/games/{gameId}/wheel")
    fun spinWheel(@Path("userId") userId: Long, @Path("gameId") gameId: Long): Single<GameDTO>
}
