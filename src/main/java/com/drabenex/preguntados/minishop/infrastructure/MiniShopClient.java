/*
 * Retrofit declaration of the GET request that fetches minishop info for one user and trigger, as
 * an RxJava Maybe.
 */
package com.drabenex.preguntados.minishop.infrastructure;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MiniShopClient {

    @GET("users/{user_id}/v5/minishop")
    Maybe<MinishopInfoResponse> getInfo(@Path("user_id") long userId, @Query("trigger") String trigger);

}
