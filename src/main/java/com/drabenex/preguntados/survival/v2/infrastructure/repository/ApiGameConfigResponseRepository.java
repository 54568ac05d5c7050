/*
 * Game config repository that fetches the configuration through the injected GameConfigClient and
 * returns its Single unchanged, with no caching or mapping.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.repository.GameConfigResponseRepository;
import com.drabenex.preguntados.survival.v2.infrastructure.repository.response.GameConfigResponse;

import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.internal.Intrinsics;

public final class ApiGameConfigResponseRepository implements GameConfigResponseRepository {
    private final GameConfigClient clientGame;

    public ApiGameConfigResponseRepository(GameConfigClient gameConfigClient) {
        Intrinsics.checkNotNullParameter(gameConfigClient, "clientGame");
        this.clientGame = gameConfigClient;
    }

    @Override
    public Single<GameConfigResponse> find() {
        // Each find() returns whatever Single getConfig() gives; when the request runs depends on
        // that client.
        return this.clientGame.getConfig();
    }
}
