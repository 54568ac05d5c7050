/*
 * Returns the roulette number kept by the last-received repository, the same store that the other
 * roulette actions read.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action;

import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository;

public class GetLastBonusRouletteReceivedNumber {

    private final LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository;

    public GetLastBonusRouletteReceivedNumber(LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository) {
        this.lastBonusRouletteReceivedRepository = lastBonusRouletteReceivedRepository;
    }

    /**
     * The result is a plain int with no Optional, so the repository decides what an empty store
     * returns.
     */
    public int execute() {
        return lastBonusRouletteReceivedRepository.findRouletteNumber();
    }
}
