/*
 * Retrofit interface posting a Transaction body to the user's post-purchase endpoint. The
 * Completable ignores any response body.
 */
package com.drabenex.billingv2.infrastructure.service;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface APIBillingClient {
    @POST("users/{userId}/post-purchase")
    Completable consumePurchase(@Path("userId") long userId, @Body Transaction transaction);
}
