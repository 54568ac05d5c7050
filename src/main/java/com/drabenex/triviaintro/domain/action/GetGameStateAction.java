package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.repository.GameStateRepository;

import k.a.Maybe;

import m.f0.d.Intrinsics;

public final class GetGameStateAction {
    private final GameStateRepository gameStateRepository;

    public GetGameStateAction(GameStateRepository gameStateRepository) {
        Intrinsics.c(gameStateRepository, "gameStateRepository");
        this.gameStateRepository = gameStateRepository;
    }

    /**
     * May complete empty when no state was ever stored or after ClearSettings ran, so callers must
     * handle the absent case.
     */
    public final Maybe<GameState> invoke() {
        return gameStateRepository.get();
    }
}
