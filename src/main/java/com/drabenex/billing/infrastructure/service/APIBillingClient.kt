/*
 * Retrofit declaration of the two billing backend calls, each posting a purchase body to a path
 * built from the numeric user id; consume yields only completion, and verification yields a
 * SubscriptionResponse.
 */
package com.drabenex.billing.infrastructure.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface APIBillingClient {

    @POST("users/{userId}/post-purchase")
    fun consumePurchase(@Path("userId") userId: Long, @Body transaction: Transaction): Completable

    @POST("users/{userId}/subscriptions/verify")
    fun validateSubscription(@Path("userId") userId: Long, @Body transaction: SubscriptionTransaction): Single<SubscriptionResponse>
}
