/*
 * Clears the stored game state: invoke subscribes to the repository's clear Completable at once,
 * so the work starts on the call and nothing is returned to the caller.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.repository.GameStateRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSettings {
    private final GameStateRepository gameStateRepository;

    public ClearSettings(GameStateRepository gameStateRepository) {
        Intrinsics.checkParameterIsNotNull(gameStateRepository, "gameStateRepository");
        this.gameStateRepository = gameStateRepository;
    }

    public final void invoke() {
        gameStateRepository.clear().subscribe();
    }
}
