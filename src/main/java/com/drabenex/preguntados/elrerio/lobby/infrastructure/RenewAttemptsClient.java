package com.drabenex.preguntados.elrerio.lobby.infrastructure;

import f.b.b_2;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RenewAttemptsClient {
    /**
     * The leading slash makes this path start at the host root, dropping any path in the base URL.
     */
    @POST("/user/{user_id}/attempts/renew")
    b_2 renewAttempts(@Path("user_id") long userId);
}
