/*
 * Starts a game connection after first clearing any stored connection id, so the new connection
 * does not reuse an earlier id.
 */
package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.GameConnectionService;
import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository;

import io.reactivex.Completable;

public final class JoinGame {

    private final GameConnectionService gameConnectionService;
    private final ConnectionIdRepository connectionIdRepository;

    public JoinGame(GameConnectionService gameConnectionService,
                    ConnectionIdRepository connectionIdRepository) {
        this.gameConnectionService = gameConnectionService;
        this.connectionIdRepository = connectionIdRepository;
    }

    public final Completable invoke() {
        // clean() runs synchronously when invoke is called, before anyone subscribes to the
        // returned connect Completable, and even if no one ever does.
        connectionIdRepository.clean();
        return gameConnectionService.connect();
    }

}
