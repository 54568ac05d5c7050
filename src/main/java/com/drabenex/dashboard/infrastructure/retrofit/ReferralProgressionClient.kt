/*
 * Retrofit endpoint that posts an AddReferralRequest for a user's referral progression and returns
 * a Completable that completes or errors with the call.
 */
package com.drabenex.dashboard.infrastructure.retrofit

import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ReferralProgressionClient {

    @POST("users/{userId}/referral-progression/invite")
    fun addReferral(
        @Path("userId") userId: Long,
        @Body referralRequest: AddReferralRequest
    ): Completable
}
