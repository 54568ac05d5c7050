/*
 * Declares the daily question HTTP endpoints, which Retrofit turns into calls returning RxJava
 * Singles. Every path sits under users/{userId}, and the userId argument fills it through the USER
 * placeholder name. Two GET calls read the free and premium summaries. Four POST calls play,
 * replay, answer and collect, and each sends a request body and an optional X-REQUEST-ID header.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure

import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.AnswerRequestBody
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.AnswerResponse
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.CollectResponse
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.PlayRequestBody
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.PremiumSummaryResponse
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.QuestionResponse
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.ReplayRequestBody
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.SummaryResponse
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.TypeBody

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The path is written with a literal {userId}, so it must stay in step with USER or the path value
 * will not bind.
 */
private const val FREE_DAILY_QUESTION_PLAY = "users/{userId}/daily-question/v3/play"


private const val USER = "userId"

/**
 * A null requestId leaves this header off the request.
 */
private const val REQUEST_ID_HEADER = "X-REQUEST-ID"

interface DailyQuestionClient {

    @GET("users/{$USER}/daily-question/v3")
    fun find(
        @Path(USER) userId: Long
    ): Single<SummaryResponse>

    /**
     * Same shape as find, but on the premium path and mapped to a different response type.
     */
    @GET("users/{$USER}/daily-question-premium/v3")
    fun findPremium(
        @Path(USER) userId: Long
    ): Single<PremiumSummaryResponse>

    @POST(FREE_DAILY_QUESTION_PLAY)
    fun play(
        @Path(USER) userId: Long,
        @Body body: PlayRequestBody,
        @Header(REQUEST_ID_HEADER) requestId: String? = null
    ): Single<QuestionResponse>

    @POST("users/{$USER}/daily-question/v3/replay")
    fun replay(
        @Path(USER) userId: Long,
        @Body body: ReplayRequestBody,
        @Header(REQUEST_ID_HEADER) requestId: String? = null
    ): Single<QuestionResponse>

    @POST("users/{$USER}/daily-question/v3/answer")
    fun answer(
        @Path(USER) userId: Long,
        @Body body: AnswerRequestBody,
        @Header(REQUEST_ID_HEADER) requestId: String? = null
    ): Single<AnswerResponse>

    /**
     * The header comes before the body here, so Kotlin callers who skip requestId must pass body
     * by name.
     */
    @POST("users/{$USER}/daily-question/v3/collect")
    fun collect(
        @Path(USER) userId: Long,
        @Header(REQUEST_ID_HEADER) requestId: String? = null,
        @Body body: TypeBody
    ): Single<CollectResponse>

}
