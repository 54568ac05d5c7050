/*
 * Storage contract for the GameConfig, with one lookup and one write operation.
 */
package com.drabenex.preguntados.survival.v2.core.repository;

import com.drabenex.preguntados.survival.v2.core.domain.GameConfig;

import f.b.b_2;
import f.b.k;

public interface GameConfigRepository {
    k<GameConfig> find();

    b_2 put(GameConfig gameConfig);
}
