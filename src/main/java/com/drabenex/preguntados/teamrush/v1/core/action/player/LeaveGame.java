package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.service.GameConnectionService;

import f.b.b_2;

import g.g0.d.m;

public final class LeaveGame {

    private final GameConnectionService gameConnectionService;

    public LeaveGame(GameConnectionService gameConnectionService) {
        m.b(gameConnectionService, "gameConnectionService");
        this.gameConnectionService = gameConnectionService;
    }

    /**
     * The stored connection id is not cleared here; JoinGame clears it on the next join.
     */
    public final b_2 invoke() {
        return gameConnectionService.disconnect();
    }
}
