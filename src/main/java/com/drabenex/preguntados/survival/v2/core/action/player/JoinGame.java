/*
 * Starts a game session by clearing the stored connection id and then opening the game connection.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.GameConnectionService;
import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository;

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
        // The clean runs eagerly when invoke is called, before anyone subscribes, so the old id is
        // gone even if the returned connect is never subscribed.
        this.connectionIdRepository.clean();
        return this.gameConnectionService.connect();
    }
}
