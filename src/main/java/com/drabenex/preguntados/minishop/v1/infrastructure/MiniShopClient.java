/*
 * Retrofit interface that issues a GET on the user-scoped minishop path. It puts the user id into
 * the path and passes the trigger as a query parameter.
 */
package com.drabenex.preguntados.minishop.v1.infrastructure;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiniShopClient {

    @GET("users/{user_id}/v2/minishop")
    Maybe<MiniShopInfoResponse> getInfo(@Path("user_id") long userId, @Query("trigger") String trigger);
}
