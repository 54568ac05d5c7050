package com.drabenex.preguntados.ranking.core.repository;

import com.drabenex.preguntados.ranking.core.domain.GameConfig;

import e.b.b_2;
import e.b.k_2;

/**
 * Storage for the GameConfig, which carries the server clock.
 */
public interface GameConfigRepository {
    k_2<GameConfig> find();

    
    b_2 put(GameConfig gameConfig);
}
