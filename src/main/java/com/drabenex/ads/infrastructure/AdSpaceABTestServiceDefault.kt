/*
 * Decides, per ad space, whether ads are turned off for the user by combining a remote toggle with
 * a user tag that names the spaces to disable.
 */
package com.drabenex.ads.infrastructure

import com.drabenex.preguntados.ads.providers.ABTestAdSpaceType
import com.drabenex.preguntados.ads.providers.ABTestAdSpaceType.BANNER
import com.drabenex.preguntados.ads.providers.ABTestAdSpaceType.INTERSTITIAL
import com.drabenex.preguntados.ads.providers.ABTestAdSpaceType.REWARDED
import com.drabenex.preguntados.ads.providers.AdSpaceABTestService
import com.drabenex.preguntados.toggles.Tags
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService
import java.util.Locale

class AdSpaceABTestServiceDefault(
    private val remoteConfig: FeatureToggleService,
    private val userTagProvider: UserTagProvider
) : AdSpaceABTestService {

    /**
     * Each check needs the IS_NO_ADS_ENABLED toggle on; with it off, every space stays enabled
     * whatever the tag says.
     */
    override fun bannerDisabled() = isNoAdsEnabled() && disabledAdSpaces.contains(BANNER)

    override fun interstitialDisabled() = isNoAdsEnabled() && disabledAdSpaces.contains(INTERSTITIAL)

    override fun rewardedDisabled() = isNoAdsEnabled() && disabledAdSpaces.contains(REWARDED)

    private val disabledAdSpaces: List<ABTestAdSpaceType>
        get() {
            val disabledAdSpacesList = mutableListOf<ABTestAdSpaceType>()
            // Example: tag "banner-rewarded-no_ads-x" is uppercased to "BANNER-REWARDED-NO_ADS-X",
            // cut to "BANNER-REWARDED", and split into BANNER and REWARDED.
            val disabledSpaces = normalizedUserTag.split("-")

            disabledSpaces.forEach {
                parseAdSpaceType(it)?.let { adSpaceTypeEnum -> disabledAdSpacesList.add(adSpaceTypeEnum) }
            }

            return disabledAdSpacesList
        }

    private fun isNoAdsEnabled() = remoteConfig.isToggleEnabled(Tags.IS_NO_ADS_ENABLED.value)

    /**
     * If the tag lacks "-NO_ADS-", substringBefore returns the whole uppercased tag.
     * Locale.ENGLISH keeps the uppercasing independent of the device locale, so tokens match the
     * enum constant names.
     */
    private val normalizedUserTag
        get() = userTagProvider.getTag().uppercase(Locale.ENGLISH).substringBefore(NO_ADS)

    /**
     * Tokens that match no enum constant, including empty ones, are skipped instead of failing the
     * whole list.
     */
    private fun parseAdSpaceType(space: String): ABTestAdSpaceType? {
        return try {
            ABTestAdSpaceType.valueOf(space)
        } catch (exception: IllegalArgumentException) {
            null
        }
    }

    companion object {
        private const val NO_ADS = "-NO_ADS-"
    }
}
