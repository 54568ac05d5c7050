package com.drabenex.preguntados.bonusroulette.presentation.roulette.v2.selector;

import com.drabenex.preguntados.ads.rewarded.RewardedAdsController;

/**
 * The selector's rewarded video callback. The extra prize is shown whatever the video does, so
 * an unavailable video changes nothing.
 */
class RewardedVideoCallbackFactory {

    static RewardedAdsController.RewardedVideoCallback create() {
        return () -> { };
    }
}
