/*
 * Retrofit endpoint that emits a user's ad space configuration for android once.
 */
package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import com.drabenex.preguntados.ads.manager.infrastructure.AdSpacesConfigurationRepresentation;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdvertisingRetroflitClient {

    /**
     * userId fills the path segment and isTablet becomes a query parameter, e.g. is_tablet=true.
     */
    @GET("games/P2/advertising/users/{user_id}/platforms/android")
    Single<AdSpacesConfigurationRepresentation> getAds(@Path("user_id") long userId, @Query("is_tablet") boolean isTablet);
}
