/*
 * Retrofit interface for the account endpoints. Each call sends the API version as the
 * X-Accept-Version header and puts the user id into the path.
 */
package com.drabenex.preguntados.trivialive.v3.account.infraestructure.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountClient {

    /**
     * The request body carries the email.
     */
    @POST("user/{userId}/account/cashout")
    Completable cashOut(@Header("X-Accept-Version") String apiVersion, @Path("userId") long userId, @Body CashOutRequest request);

    @GET("user/{userId}/account")
    Single<AccountResponse> getAccount(@Header("X-Accept-Version") String apiVersion, @Path("userId") long userId);
}
