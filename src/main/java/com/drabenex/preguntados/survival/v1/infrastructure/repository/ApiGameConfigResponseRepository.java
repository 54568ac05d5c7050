/*
 * Supplies the game configuration response by delegating each find to the GameConfigClient given
 * at construction.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.core.repository.GameConfigResponseRepository;
import com.drabenex.preguntados.survival.v1.infrastructure.repository.response.GameConfigResponse;

import io.reactivex.Single;

public final class ApiGameConfigResponseRepository implements GameConfigResponseRepository {
    private final GameConfigClient client;

    @Override
    public Single<GameConfigResponse> find() {
        // Returns the client's Single as is, so when the request runs and how it fails are up to
        // the client.
        return this.client.getConfig();
    }

    public ApiGameConfigResponseRepository(GameConfigClient clientGame) {
        this.client = clientGame;
    }
}
