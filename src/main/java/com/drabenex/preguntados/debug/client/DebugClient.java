/*
 * Retrofit interface for the debug admin endpoint: accreditRewards POSTs a DebugReward as the JSON
 * body and completes when the request succeeds.
 */
package com.drabenex.preguntados.debug.client;

import com.drabenex.preguntados.debug.DebugReward;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DebugClient {

    @POST("admin/accredit-rewards?password=PASSWORD_PLACEHOLDER")
    Completable accreditRewards(@Body DebugReward debugReward);
}
