/*
 * Stores a single player position: put replaces it, find reads it and clean discards it.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition;

public interface EarnedScoreRepository {
    void clean();

    PlayerPosition find();

    void put(PlayerPosition playerPosition);
}
