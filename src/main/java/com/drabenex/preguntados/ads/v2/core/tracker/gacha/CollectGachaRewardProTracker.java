package com.drabenex.preguntados.ads.v2.core.tracker.gacha;

/**
 * Tracker whose two callbacks have empty bodies, so any event passed to it is dropped without
 * being recorded.
 */
public final class CollectGachaRewardProTracker implements GachaRewardTracker {
    @Override
    public void collectGacha(CollectGachaEvent collectGachaEvent) {
    }

    @Override
    public void videoRewardButtonClicked() {
    }
}
