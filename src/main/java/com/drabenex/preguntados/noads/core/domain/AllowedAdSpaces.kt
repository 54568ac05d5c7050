/*
 * Supplies the ad spaces that stay visible while no-ads is active, picking one of two fixed lists
 * by a mutable flag whose default comes from NoAdsModule.
 */
package com.drabenex.preguntados.noads.core.domain

import com.drabenex.preguntados.noads.module.NoAdsModule

class AllowedAdSpaces(var isOnlyIttEnabled: Boolean = NoAdsModule.isNoAdsForOnlyIttEnabled()) {
    private val allowedAdSpaces: List<String> = listOf(
            "rewarded_general",
            "progressive_video_a"
        )

    private val allowedAdSpacesWithoutBanners: List<String> = listOf(
            "rewarded_general",
            "banner_v2",
            "banner_spin",
            "banner_rater",
            "banner_single_mode_end"
        )

    fun adSpaces(): List<String> {
        return if (isOnlyIttEnabled) allowedAdSpacesWithoutBanners else allowedAdSpaces
    }
}
