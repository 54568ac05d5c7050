/*
 * Stores the most recent roulette. FindNextBonusRoulette writes through put, and CanBoostBonus and
 * the two getter actions read it.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.repository;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

public interface LastBonusRouletteReceivedRepository {

    Optional<BonusRoulette> find();

    int findRouletteNumber();

    void put(BonusRoulette bonusRoulette);
}
