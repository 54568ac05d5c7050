/*
 * Retrofit declaration of one GET request for the price of a user's next extra chance, with the
 * user id filling the path.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client;

import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation.IterationPriceResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ExtraChanceClient {

    @GET("users/{user_id}/single-mode-topics/next-extra-chance-price")
    Single<IterationPriceResponse> find(@Path("user_id") long userId);

}
