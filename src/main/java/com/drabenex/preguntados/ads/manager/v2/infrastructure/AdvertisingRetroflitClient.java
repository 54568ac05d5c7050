package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdvertisingRetroflitClient {

    /**
     * Retrofit sends is_tablet as "true" or "false"; userId fills the path.
     */
    @GET("games/P2/advertising/users/{user_id}/platforms/android")
    Single<b_2> getAds(@Path("user_id") long userId, @Query("is_tablet") boolean isTablet);
}
