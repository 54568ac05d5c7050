package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.repository.GameConfigResponseRepository;
import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse;

import k.a.c0;

import m.f0.d.m_2;

/**
 * Adds nothing to the client; every find() call goes straight to getConfig().
 */
public final class ApiGameConfigResponseRepository implements GameConfigResponseRepository {
    private final GameConfigClient clientGame;

    public ApiGameConfigResponseRepository(GameConfigClient gameConfigClient) {
        m_2.c(gameConfigClient, "clientGame");
        this.clientGame = gameConfigClient;
    }

    @Override
    public c0<GameConfigResponse> find() {
        return this.clientGame.getConfig();
    }
}
