/*
 * Retrofit endpoint that renews attempts with a POST that has no body, placing the user id in the
 * path.
 */
package com.drabenex.preguntados.elrerio.lobby.infrastructure;

import io.reactivex.Completable;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RenewAttemptsClient {
    @POST("/user/{user_id}/attempts/renew")
    Completable renewAttempts(@Path("user_id") long userId);
}
