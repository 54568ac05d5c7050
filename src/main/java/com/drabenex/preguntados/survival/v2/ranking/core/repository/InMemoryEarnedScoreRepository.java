/*
 * Keeps the player position in one field for the life of this instance. put overwrites any earlier
 * value, clean sets it to null, and find returns null until put is called.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.PlayerPosition;

public final class InMemoryEarnedScoreRepository implements EarnedScoreRepository {
    private PlayerPosition playerPosition;

    @Override
    public void clean() {
        this.playerPosition = null;
    }

    @Override
    public PlayerPosition find() {
        return this.playerPosition;
    }

    @Override
    public void put(PlayerPosition playerPosition) {
        this.playerPosition = playerPosition;
    }
}
