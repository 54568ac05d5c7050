/*
 * Holds the details of a gacha collect for tracking: where the ad was placed, the reward type, and
 * how many slots were collected.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.gacha

import com.drabenex.ads.AdPlacement
import com.drabenex.preguntados.ads.v2.core.tracker.reward.AdRewardType

class CollectGachaEvent(
    val adPlacement: AdPlacement,
    val rewardType: AdRewardType,
    val totalSlotCollected: Int
) {
    companion object {
        @JvmStatic
        fun fromDashboardPanel(totalSlotCollected: Int) =
            CollectGachaEvent(
                AdPlacement.dashboard(),
                AdRewardType.gacha(),
                totalSlotCollected
            )
    }
}
