/*
 * Retrofit interface that fetches one user's ads as an AdsDTO, with the android type fixed in the
 * path.
 */
package com.drabenex.preguntados.ads.client;

import io.reactivex.Single;

import com.drabenex.gamescommon.datasource.dto.AdsDTO;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdsClient {
    @GET("ads?type=android")
    Single<AdsDTO> getAds(@Query("user_id") long userId);
}
