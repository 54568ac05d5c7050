/*
 * Remote source of bonuses, keyed by user and game. One call requests a plain bonus and the other
 * a boosted one.
 */
package com.drabenex.preguntados.bonusroulette.common.core.repository;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

import io.reactivex.Single;

public interface GameBonusRepository {
    Single<GameBonus> boost(long userId, long gameId);

    Single<GameBonus> request(long userId, long gameId);
}
