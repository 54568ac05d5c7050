/*
 * Retrofit interface for the v2 ad-configuration GET request. It takes the same path and query
 * parameters as the first version.
 */
package com.drabenex.ads.manager.infrastructure.protocol;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AdManagerV2RetrofitClient {

    @GET("games/{game_id}/advertising/v2/users/{user_id}/platforms/android")
    Call<AdManagerConfigurationRepresentation> getAds(@Path("game_id") String gameId, @Path("user_id") long userId,
            @Query("is_tablet") boolean isTablet, @Query("tags") String tags);
}
