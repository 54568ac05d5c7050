/*
 * Exposes the stored game state as a Maybe that completes empty when none is stored; with the
 * SharedPreferences repository that is the case before any state is set or after ClearSettings has
 * run.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.GameState;
import com.drabenex.triviaintro.domain.repository.GameStateRepository;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class GetGameStateAction {
    private final GameStateRepository gameStateRepository;

    public GetGameStateAction(GameStateRepository gameStateRepository) {
        Intrinsics.checkParameterIsNotNull(gameStateRepository, "gameStateRepository");
        this.gameStateRepository = gameStateRepository;
    }

    public final Maybe<GameState> invoke() {
        return gameStateRepository.get();
    }
}
