/*
 * Supplies one game id as a CurrentGameRepository: the id given at construction is returned
 * unchanged on every call, because the field is final.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.factory;

import com.drabenex.preguntados.bonusroulette.common.core.repository.CurrentGameRepository;

public final class BoostGameIdRepository implements CurrentGameRepository {
    private final long gameId;

    public BoostGameIdRepository(long gameId) {
        this.gameId = gameId;
    }

    @Override
    public final long getCurrentGameId() {
        return this.gameId;
    }
}
