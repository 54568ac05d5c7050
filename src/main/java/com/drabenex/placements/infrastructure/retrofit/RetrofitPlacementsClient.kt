/*
 * Retrofit interface for the placements endpoint: it fetches one user's placements for a chosen
 * image quality as a single RxJava response.
 */
package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.ImageQuality
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitPlacementsClient {

    @GET("users/{userId}/placements")
    fun findPlacements(
        @Path("userId") userId: Long,
        @Query("image_quality") imageQuality: ImageQuality
    ): Single<PlacementsWrapperResponse>
}
