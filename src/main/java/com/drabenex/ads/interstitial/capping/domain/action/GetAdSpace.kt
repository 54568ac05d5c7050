/*
 * Decides whether an ad space gets interstitial pacing. When it does, the space is wrapped in
 * AdSpaceWrapper together with the repositories, tracker and placement. Otherwise the given space
 * is returned unchanged, including null.
 */
package com.drabenex.ads.interstitial.capping.domain.action

import com.drabenex.ads.core.space.domain.AdSpace
import com.drabenex.ads.interstitial.capping.domain.analytics.TrackingService
import com.drabenex.ads.interstitial.capping.domain.repository.LastITTRepository
import com.drabenex.ads.interstitial.capping.domain.repository.PacingConfigurationRepository
import com.drabenex.ads.interstitial.capping.infrastructure.AdSpaceWrapper

class GetAdSpace(
    private val isTogglePacingIttEnabled: IsTogglePacingIttEnabled,
    private val lastITTRepository: LastITTRepository,
    private val pacingConfigurationRepository: PacingConfigurationRepository,
    private val trackingService: TrackingService,
) {

    private fun isInterstitialSpace(adSpaceName: String): Boolean {
        // This is a case-sensitive substring match, so a name such as "home_interstitial"
        // qualifies but "Interstitial" does not.
        return adSpaceName.contains("interstitial")
    }

    private fun shouldApplyPacing(space: AdSpace?, adSpaceName: String): Boolean {
        // The null check runs first, and this is what makes the space!! in invoke hold. Because &&
        // short-circuits, the toggle is consulted only for non-null interstitial spaces.
        return (space != null && isInterstitialSpace(adSpaceName) && isTogglePacingIttEnabled())
    }

    operator fun invoke(space: AdSpace?, adSpaceName: String, placement: String): AdSpace? {
        return if (shouldApplyPacing(space, adSpaceName)) {
            AdSpaceWrapper(
                adSpace = space!!,
                lastITTRepository = lastITTRepository,
                pacingConfigurationRepository = pacingConfigurationRepository,
                trackerService = trackingService,
                placement = placement
            )
        } else {
            // Non-interstitial names, a disabled toggle and null spaces all pass through here
            // untouched.
            space
        }
    }


}
