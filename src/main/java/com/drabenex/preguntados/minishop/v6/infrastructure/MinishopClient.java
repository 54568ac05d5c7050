/*
 * Retrofit endpoint that fetches a user's v6 minishop for a trigger and language, emitting a Maybe
 * response.
 */
package com.drabenex.preguntados.minishop.v6.infrastructure;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MinishopClient {
    @GET("users/{user_id}/v6/minishop")
    Maybe<MinishopInfoResponse> getInfo(@Path("user_id") long userId, @Query("trigger") String trigger, @Query("userLanguage") String userLanguage);
}
