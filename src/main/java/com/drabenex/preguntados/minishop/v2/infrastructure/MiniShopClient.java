/*
 * Retrofit declaration of the minishop endpoint: a GET on users/{user_id}/v4/minishop with the
 * user id in the path and the trigger as a query parameter, returning a Maybe.
 */
package com.drabenex.preguntados.minishop.v2.infrastructure;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiniShopClient {
    @GET("users/{user_id}/v4/minishop")
    Maybe<MinishopInfoResponse> getInfo(@Path("user_id") long userId, @Query("trigger") String trigger);
}
