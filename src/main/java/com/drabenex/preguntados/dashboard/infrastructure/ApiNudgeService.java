/*
 * Implements NudgeService by passing the user and game ids directly to the Retrofit nudge client
 * and returning its Completable without changing it.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.dashboard.core.service.NudgeService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class ApiNudgeService implements NudgeService {
    private final RetrofitNudgeClient client;

    public ApiNudgeService(RetrofitNudgeClient retrofitNudgeClient) {
        Intrinsics.checkParameterIsNotNull(retrofitNudgeClient, "client");
        this.client = retrofitNudgeClient;
    }

    @Override
    public Completable sendNudge(long userId, long gameId) {
        return this.client.sendNudge(userId, gameId);
    }
}
