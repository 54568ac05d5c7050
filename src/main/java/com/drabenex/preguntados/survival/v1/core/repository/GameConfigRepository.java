package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.GameConfig;

import e.b.b_2;
import e.b.k_2;

/**
 * Storage for one GameConfig; find takes no key, so only one is kept.
 */
public interface GameConfigRepository {

    k_2<GameConfig> find();
    b_2 put(GameConfig gameConfig);

}
