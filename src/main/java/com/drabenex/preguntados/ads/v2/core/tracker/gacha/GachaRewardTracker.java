package com.drabenex.preguntados.ads.v2.core.tracker.gacha;

/**
 * Contract for reporting a gacha collection and a click on the video reward button.
 */
public interface GachaRewardTracker {
    void collectGacha(CollectGachaEvent collectGachaEvent);

    void videoRewardButtonClicked();
}
