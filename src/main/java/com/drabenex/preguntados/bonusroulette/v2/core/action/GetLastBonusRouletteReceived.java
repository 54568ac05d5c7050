/*
 * Exposes the roulette held by the last-received repository, which FindNextBonusRoulette fills
 * after a fetch, without starting a new fetch.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository;

public class GetLastBonusRouletteReceived {

    private final LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository;

    public GetLastBonusRouletteReceived(LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository) {
        this.lastBonusRouletteReceivedRepository = lastBonusRouletteReceivedRepository;
    }

    /**
     * Runs synchronously and returns the repository's Optional as it comes.
     */
    public Optional<BonusRoulette> execute() {
        return lastBonusRouletteReceivedRepository.find();
    }
}
