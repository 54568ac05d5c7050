/*
 * Ends the game connection by returning the service's disconnect Completable unchanged. Unlike
 * joining, it adds no error handling and does not touch the stored connection id.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.service.GameConnectionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveGame {

    private final GameConnectionService gameConnectionService;

    public LeaveGame(GameConnectionService gameConnectionService) {
        Intrinsics.checkParameterIsNotNull(gameConnectionService, "gameConnectionService");
        this.gameConnectionService = gameConnectionService;
    }

    public final Completable invoke() {
        return gameConnectionService.disconnect();
    }
}
