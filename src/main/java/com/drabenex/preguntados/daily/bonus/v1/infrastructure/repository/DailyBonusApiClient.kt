/*
 * Declares the Retrofit endpoints that read and collect a user's daily bonus, both on the same
 * per-user path.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.repository

import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.CollectDailyBonusRequest
import com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation.FindDailyBonusResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface DailyBonusApiClient {

    @GET("users/{userId}/daily-bonus/v1")
    fun getDailyBonus(@Path("userId") userId: Long): Maybe<FindDailyBonusResponse>

    @POST("users/{userId}/daily-bonus/v1")
    fun collectDailyBonus(@Header("X-REQUEST-ID") requestId: String? = null,
                          @Path("userId") userId: Long,
                          @Body request: CollectDailyBonusRequest): Completable
}
