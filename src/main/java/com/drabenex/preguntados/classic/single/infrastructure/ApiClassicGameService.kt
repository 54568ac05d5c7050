/*
 * Declares Retrofit endpoints for the classic game. Both POST to paths built from the numeric user
 * and game ids, and the client's converter serializes the body. ApiServiceFactory creates the
 * implementation at runtime.
 */
package com.drabenex.preguntados.classic.single.infrastructure

import com.drabenex.preguntados.classic.single.infrastructure.dto.MultipleRateRequest
import com.drabenex.preguntados.datasource.dto.AnswerListDTO
import com.drabenex.preguntados.datasource.dto.GameDTO
import ht.b_2
import ht.d0_2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiClassicGameService {

    @POST("users/{userId}/games/{gameId}/v2/answers")
    fun sendAnswer(
        @Path("userId") userId: Long,
        @Path("gameId") gameId: Long,
        @Body answerRequest: AnswerListDTO
    ): d0_2<GameDTO>

    @POST("users/{userId}/games/{gameId}/v3/question-rating")
    fun rateQuestion(
        @Path("userId") userId: Long,
        @Path("gameId") gameId: Long,
        @Body rateRequest: MultipleRateRequest
    ): b_2
}
