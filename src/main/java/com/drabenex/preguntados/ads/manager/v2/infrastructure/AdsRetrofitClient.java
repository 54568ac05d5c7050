/*
 * Retrofit endpoint that fetches a user's ad data as an untyped single emission, with the android
 * platform fixed.
 */
package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AdsRetrofitClient {

    @GET("users/{user_id}/v2/ads?platform=android")
    Single<Object> getAds(@Path("user_id") long userId);
}
