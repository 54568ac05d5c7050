/*
 * Decides whether the bonus just won may be boosted by combining three checks: the boost flag of
 * the last stored roulette, the status of the ad space and whether the bonus carries a reward.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.action;

import com.drabenex.ads.core.domain.space.AdSpace;
import com.drabenex.ads.core.domain.space.AdStatus;
import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v2.core.repository.LastBonusRouletteReceivedRepository;

public class CanBoostBonus {

    private final LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository;
    private final AdSpace adSpace;

    public CanBoostBonus(LastBonusRouletteReceivedRepository lastBonusRouletteReceivedRepository,
                         AdSpace adSpace) {
        this.lastBonusRouletteReceivedRepository = lastBonusRouletteReceivedRepository;
        this.adSpace = adSpace;
    }

    /**
     * Returns false when no roulette has been stored yet. Otherwise the && chain short-circuits,
     * so the ad status and the reward are consulted only after the roulette allows boosting.
     */
    public boolean execute(GameBonus bonusWon) {
        return lastBonusRouletteReceivedRepository.find()
                .map(bonusRoulette -> bonusRoulette.getBoostAvailable() && isAdAvailable() && hasNonEmptyReward(bonusWon))
                .orElse(false);
    }

    public final AdSpace getAdSpace() {
        return adSpace;
    }

    private boolean hasNonEmptyReward(GameBonus bonusWon) {
        return !bonusWon.isEmptyReward();
    }

    private boolean isAdAvailable() {
        // A missing ad space and a null status both fall back to DISABLED, so only an explicit
        // AVAILABLE status returns true.
        AdStatus adStatus = adSpace != null ? adSpace.status() : null;
        if (adStatus == null) adStatus = AdStatus.DISABLED;
        return adStatus == AdStatus.AVAILABLE;
    }
}
