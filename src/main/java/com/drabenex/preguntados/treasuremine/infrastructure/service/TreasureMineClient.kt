/*
 * Declares the Retrofit HTTP calls for the treasure mine. Each call is keyed by a user id that
 * Retrofit substitutes into the relative path, for example "42" gives user/42/ladder/summary.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.service

import com.drabenex.preguntados.treasuremine.infrastructure.representation.SummaryRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.SupportedFeaturesRepresentation
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface TreasureMineClient {

    @GET("user/{user_id}/ladder/summary")
    fun getSummary(@Path("user_id") userId: String): Single<SummaryRepresentation>

    /**
     * Completable: only success or failure reaches the caller, and any response body is ignored.
     */
    @POST("user/{user_id}/collect")
    fun collect(@Path("user_id") userId: String): Completable

    @GET("user/{user_id}/ladder/supported-features")
    fun getSupportedFeatures(@Path("user_id") userId: String): Single<SupportedFeaturesRepresentation>

}
