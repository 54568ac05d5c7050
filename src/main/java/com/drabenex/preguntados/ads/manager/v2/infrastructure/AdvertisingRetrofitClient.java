/*
 * Declares the Retrofit endpoint that fetches the ad space configuration for one user on Android
 * and returns it as a single RxJava value.
 */
package com.drabenex.preguntados.ads.manager.v2.infrastructure;

import com.drabenex.preguntados.ads.manager.infrastructure.AdSpacesConfigurationRepresentation;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdvertisingRetrofitClient {

    /**
     * The user id fills the path segment, and the tablet flag and tags become query parameters.
     */
    @GET("games/P2/advertising/users/{user_id}/platforms/android")
    public Single<AdSpacesConfigurationRepresentation> getAds(@Path("user_id") long userId,
                                                  @Query("is_tablet") boolean isTablet,
                                                  @Query("tags") String tags);
}
