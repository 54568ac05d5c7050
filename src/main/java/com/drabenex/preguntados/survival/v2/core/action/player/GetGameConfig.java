/*
 * Exposes the stored game configuration as a Maybe by delegating directly to the configuration
 * repository.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;
import com.drabenex.preguntados.survival.v2.core.repository.GameConfigRepository;

import io.reactivex.Maybe;

public final class GetGameConfig {

    private final GameConfigRepository gameConfigRepository;

    public GetGameConfig(GameConfigRepository gameConfigRepository) {
        this.gameConfigRepository = gameConfigRepository;
    }

    /**
     * The Maybe may complete without a value, and callers must handle that case because nothing is
     * defaulted here.
     */
    public final Maybe<GameConfig> invoke() {
        return gameConfigRepository.find();
    }
}
