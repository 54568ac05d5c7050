/*
 * Ends a game session by closing the game connection. Unlike joining, it does not touch the stored
 * connection id.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.GameConnectionService;

import io.reactivex.Completable;

public final class LeaveGame {

    private final GameConnectionService gameConnectionService;

    public LeaveGame(GameConnectionService gameConnectionService) {
        this.gameConnectionService = gameConnectionService;
    }

    public final Completable invoke() {
        return this.gameConnectionService.disconnect();
    }
}
