package com.drabenex.preguntados.bonusroulette.domain.model;

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette;

import java.io.Serializable;

/**
 * A roulette that a game gave the player: the prize that the older selector shows.
 */
public class BonusRouletteReward implements Serializable {

    private final BonusRoulette roulette;

    public BonusRouletteReward(BonusRoulette roulette) {
        this.roulette = roulette;
    }

    public BonusRoulette getRoulette() {
        return roulette;
    }

    /** A video roulette is the extra prize: it is spun after a rewarded video. */
    public boolean isExtraPrize() {
        return roulette.getType() == BonusRoulette.Type.VIDEO;
    }
}
