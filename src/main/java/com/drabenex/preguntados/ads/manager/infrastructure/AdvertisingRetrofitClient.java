/*
 * Declares the Retrofit endpoint that fetches the Android ad space configuration for one user,
 * delivered as an RxJava Single of AdSpacesConfigurationRepresentation.
 */
package com.drabenex.preguntados.ads.manager.infrastructure;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdvertisingRetrofitClient {

    @GET("games/P2/advertising/users/{user_id}/platforms/android")
    Single<AdSpacesConfigurationRepresentation> getAds(@Path("user_id") long userId, @Query("is_tablet") boolean isTablet, @Query("tags") String tags);

}
