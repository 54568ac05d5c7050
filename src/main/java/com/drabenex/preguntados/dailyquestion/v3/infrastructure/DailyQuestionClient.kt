/*
 * Declares the daily question's Retrofit endpoints, all under users/{userId}/daily-question/v3,
 * each returning an RxJava Single. find reads the summary with a GET. play, replay, answer and
 * collect are POSTs that carry the request id header, and all of them except collect also send a
 * request body.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure

import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.AnswerRequestBody
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.AnswerResponse
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.CollectResponse
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.PlayRequestBody
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.QuestionResponse
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.ReplayRequestBody
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.SummaryResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

private const val USER = "userId"

/**
 * Per-request id that makes a retried request idempotent.
 */
private const val REQUEST_ID_HEADER = "X-REQUEST-ID"

/**
 * The daily question's REST client (the paths of the daily question v4 client).
 */
interface DailyQuestionClient {

    /**
     * With userId 42, the request goes to users/42/daily-question/v3.
     */
    @GET("users/{$USER}/daily-question/v3")
    fun find(@Path(USER) userId: Long): Single<SummaryResponse>

    /**
     * When requestId is null, Retrofit leaves the header out of the request.
     */
    @POST("users/{$USER}/daily-question/v3/play")
    fun play(@Path(USER) userId: Long, @Body body: PlayRequestBody,
             @Header(REQUEST_ID_HEADER) requestId: String?): Single<QuestionResponse>

    @POST("users/{$USER}/daily-question/v3/replay")
    fun replay(@Path(USER) userId: Long, @Body body: ReplayRequestBody,
               @Header(REQUEST_ID_HEADER) requestId: String?): Single<QuestionResponse>

    @POST("users/{$USER}/daily-question/v3/answer")
    fun answer(@Path(USER) userId: Long, @Body body: AnswerRequestBody,
               @Header(REQUEST_ID_HEADER) requestId: String?): Single<AnswerResponse>

    /**
     * Collect sends no body, only the user id in the path and the request id header.
     */
    @POST("users/{$USER}/daily-question/v3/collect")
    fun collect(@Path(USER) userId: Long, @Header(REQUEST_ID_HEADER) requestId: String?): Single<CollectResponse>
}
