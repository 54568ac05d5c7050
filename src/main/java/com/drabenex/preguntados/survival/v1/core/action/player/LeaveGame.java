/*
 * Closes the game connection by delegating to the connection service. Unlike JoinGame, it does not
 * touch any connection id.
 */
package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.GameConnectionService;

import io.reactivex.Completable;

public final class LeaveGame {

    private final GameConnectionService gameConnectionService;

    public LeaveGame(GameConnectionService gameConnectionService) {
        this.gameConnectionService = gameConnectionService;
    }

    public final Completable invoke() {
        return gameConnectionService.disconnect();
    }

}
