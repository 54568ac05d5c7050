/*
 * Collects the settings for a fullscreen ad: the caller sets tracking properties, placement and
 * game mode, then buildAdTargetConfig merges placement and game mode into the tracking properties
 * and packs them with the activity and lifecycle owner.
 */
package com.drabenex.ads.utils

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.drabenex.ads.core.space.domain.CustomTrackingProperties
import com.drabenex.ads.core.space.domain.FullscreenAdTargetConfig

class FullscreenAdSpaceConfigurator(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner
) {
    var customTrackingProperties: CustomTrackingProperties = CustomTrackingProperties.emptyTrackingProperties
    var placement: String? = null
    var gameMode: String? = null

    /**
     * Game mode is added only when the placement is not blank. For example, placement "shop" with
     * game mode "classic" adds both keys, while a blank placement with game mode "classic" returns
     * the properties unchanged.
     */
    private fun buildTrackingProperties(placement: String?, gameMode: String?): CustomTrackingProperties {
        return if (placement.isNullOrBlank()) {
            customTrackingProperties
        } else {
            customTrackingProperties
                .plus(CustomTrackingProperties.from("placement" to placement))
                .let { trackingProperties ->
                    if (gameMode.isNullOrBlank()) {
                        trackingProperties
                    } else {
                        trackingProperties.plus(CustomTrackingProperties.from("game_mode" to gameMode))
                    }
                }
        }
    }

    internal fun buildAdTargetConfig(): FullscreenAdTargetConfig {
        val finalTrackingProperties = buildTrackingProperties(placement, gameMode)
        // The raw placement, which may be null, is also passed on separately.
        return FullscreenAdTargetConfig(
            activity = activity,
            customTrackingProperties = finalTrackingProperties,
            placement = placement,
            lifecycleOwner = lifecycleOwner
        )
    }
}
