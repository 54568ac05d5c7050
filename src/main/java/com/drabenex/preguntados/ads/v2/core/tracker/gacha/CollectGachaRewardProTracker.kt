/*
 * Gacha tracker whose calls do nothing, so no gacha events are reported.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.gacha

class CollectGachaRewardProTracker : GachaRewardTracker {

    override fun videoRewardButtonClicked() {
        //do nothing
    }

    override fun collectGacha(event: CollectGachaEvent) {
        //do nothing
    }
}
