package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.repository.GameStateRepository;

import m.f0.d.Intrinsics;

/**
 * Removes the saved game state through the repository; invoke returns no result for callers to
 * wait on.
 */
public final class ClearSettings {
    private final GameStateRepository gameStateRepository;

    public ClearSettings(GameStateRepository gameStateRepository) {
        Intrinsics.c(gameStateRepository, "gameStateRepository");
        this.gameStateRepository = gameStateRepository;
    }

    public final void invoke() {
        gameStateRepository.clear().M();
    }
}
