/*
 * Retrofit interface with one GET call that fetches a user's shop info, passing a trigger string
 * as a query parameter.
 */
package com.drabenex.preguntados.minishop.v5.infrastructure;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiniShopClientV5 {

    @GET("users/{user_id}/v5/minishop")
    Maybe<MinishopInfoResponseV5> getInfo(@Path("user_id") long userId, @Query("trigger") String trigger);
}
