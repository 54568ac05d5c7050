/*
 * Declares the tracking hooks for the gacha video-reward flow.
 */
package com.drabenex.preguntados.ads.v2.core.tracker.gacha

interface GachaRewardTracker {

    fun videoRewardButtonClicked()

    fun collectGacha(event: CollectGachaEvent)
}
