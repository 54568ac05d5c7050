package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.dashboard.core.service.NudgeService;

import f.b.b_2;

import g.g0.d.m;

public final class ApiNudgeService implements NudgeService {
    private final RetrofitNudgeClient client;

    public ApiNudgeService(RetrofitNudgeClient retrofitNudgeClient) {
        m.b(retrofitNudgeClient, "client");
        this.client = retrofitNudgeClient;
    }

    /**
     * Passes the call straight to the HTTP client, so errors reach the caller unchanged.
     */
    @Override
    public b_2 sendNudge(long userId, long gameId) {
        return this.client.sendNudge(userId, gameId);
    }
}
