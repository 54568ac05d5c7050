/*
 * Decides whether to offer the extra-chance video: true only when the status for the placement is
 * AVAILABLE and the chance's iteration is 1.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.ads.core.space.domain.AdStatus
import com.drabenex.extrachance.core.service.ExtraChancePlacement
import com.drabenex.extrachance.presentation.view.ExtraChanceVideoConfiguration

class ShouldShowVideoConfiguration {

    operator fun invoke(videoConfiguration: VideoConfiguration): Boolean {
        with(videoConfiguration) {
            // && short-circuits, so isFirstChance is not evaluated when the video is unavailable.
            return isVideoAvailable(videoStatusChecker, placement) && extraChance.isFirstChance()
        }
    }

    fun isVideoAvailable(
        configuration: ExtraChanceVideoConfiguration,
        placement: ExtraChancePlacement
    ) = configuration.getVideoRewardStatus(placement) == AdStatus.AVAILABLE
}
