/*
 * Supplies the next roulette. FindNextBonusRoulette stores any non-empty findNext result as the
 * last received roulette.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.repository;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

public interface BonusRouletteRepository {

    Optional<BonusRoulette> findNext();
}
