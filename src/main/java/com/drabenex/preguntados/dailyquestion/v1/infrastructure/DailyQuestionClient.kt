/*
 * Retrofit declarations of the two daily question HTTP calls for a user, each returning an RxJava
 * Single of its response type.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure

import io.reactivex.Single
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.CollectResponse
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.SummaryResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DailyQuestionClient {

    @GET("users/{userId}/daily-question")
    fun find(@Path("userId") userId: Long): Single<SummaryResponse>

    /**
     * The X-REQUEST-ID header is optional; when it is null, Retrofit leaves it out of the request.
     */
    @POST("users/{userId}/daily-question/collect")
    fun collect(
        @Path("userId") userId: Long,
        @Header("X-REQUEST-ID") requestId: String? = null
    ): Single<CollectResponse>
}
