/*
 * Retrofit interface for a user's account endpoints: a GET returning the account as an
 * AccountResponse, and a POST sending a CashOutRequest to its cashout path; both take the
 * X-Accept-Version header value and the user id placed into the path.
 */
package com.drabenex.preguntados.trivialive.v2.account.infraestructure.api;

import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.AccountResponse;
import com.drabenex.preguntados.trivialive.v3.account.infraestructure.api.CashOutRequest;
import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AccountClient {

    @GET("user/{userId}/account")
    Single<AccountResponse> getAccount(@Header("X-Accept-Version") String header, @Path("userId") long userId);

    @POST("user/{userId}/account/cashout")
    Completable cashOut(@Header("X-Accept-Version") String header, @Path("userId") long userId, @Body CashOutRequest body);
}
