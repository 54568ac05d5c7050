/*
 * Declares the Retrofit endpoints for the daily question: fetching the summary, collecting a
 * reward, starting a question and submitting an answer. All four sit under the same users/{userId}
 * path, which is filled from userId, and each returns an RxJava Single that emits the decoded
 * response or an error.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure

import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerRequestBody
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerResponse
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.CollectResponse
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.PlayRequestBody
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.QuestionResponse
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.SummaryResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

@Suppress("unused")
interface DailyQuestionClient {

    @GET("users/{userId}/daily-question/v2")
    fun find(@Path("userId") userId: Long): Single<SummaryResponse>

    /**
     * requestId is sent as the X-REQUEST-ID header. Retrofit leaves the header out when the value
     * is null, which is what the default gives.
     */
    @POST("users/{userId}/daily-question/v2/collect")
    fun collect(
        @Path("userId") userId: Long,
        @Header("X-REQUEST-ID") requestId: String? = null
    ): Single<CollectResponse>

    /**
     * The body carries the language, and the response is a question with its answer options and
     * time limit.
     */
    @POST("users/{userId}/daily-question/v2/play")
    fun play(
        @Path("userId") userId: Long,
        @Body body: PlayRequestBody,
        @Header("X-REQUEST-ID") requestId: String? = null
    ): Single<QuestionResponse>

    /**
     * The body names the question and, optionally, the chosen answer. The response says whether
     * that answer was correct.
     */
    @POST("users/{userId}/daily-question/v2/answer")
    fun answer(
        @Path("userId") userId: Long,
        @Body body: AnswerRequestBody,
        @Header("X-REQUEST-ID") requestId: String? = null
    ): Single<AnswerResponse>

}
