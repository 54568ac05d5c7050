/*
 * Returns the stored game config unchanged. Unlike the game-based actions, it does not turn a
 * missing value into an error, so an empty result passes straight through.
 */
package com.drabenex.preguntados.survival.v1.core.action.player;

import com.drabenex.preguntados.survival.v1.core.domain.GameConfig;
import com.drabenex.preguntados.survival.v1.core.repository.GameConfigRepository;

import io.reactivex.Maybe;

public final class GetGameConfig {

    private final GameConfigRepository gameConfigRepository;

    public GetGameConfig(GameConfigRepository gameConfigRepository) {
        this.gameConfigRepository = gameConfigRepository;
    }

    public final Maybe<GameConfig> invoke() {
        return gameConfigRepository.find();
    }

}
