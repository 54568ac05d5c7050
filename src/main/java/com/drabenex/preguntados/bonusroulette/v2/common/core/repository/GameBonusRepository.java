/*
 * Contract for fetching and boosting a game bonus, each keyed by user id and trivia game id.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.core.repository;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

import io.reactivex.rxjava3.core.Single;

public interface GameBonusRepository {

    Single<GameBonus> request(long userId, long triviaGameId);

    Single<GameBonus> boost(long userId, long triviaGameId);
}
