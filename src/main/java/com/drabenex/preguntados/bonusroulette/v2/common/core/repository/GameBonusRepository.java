package com.drabenex.preguntados.bonusroulette.v2.common.core.repository;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

import ht.d0_2;

/**
 * Both calls take the user id first and the trivia game id second.
 */
public interface GameBonusRepository {

    d0_2<GameBonus> request(long userId, long triviaGameId);

    d0_2<GameBonus> boost(long userId, long triviaGameId);
}
