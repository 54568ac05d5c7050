package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import c.b.ae;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdvertisingRetroflitClient {

    /**
     * Retrofit sends is_tablet as "true" or "false"; userId fills the path.
     */
    @GET("games/P2/advertising/users/{user_id}/platforms/android")
    ae<b_2> getAds(@Path("user_id") long userId, @Query("is_tablet") boolean isTablet);
}
