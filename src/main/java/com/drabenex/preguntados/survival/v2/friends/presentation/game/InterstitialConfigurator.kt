/*
 * Function object that puts the survival-friends tracking properties on a fullscreen ad
 * configurator. @JvmSuppressWildcards keeps its Unit return type free of wildcards for Java
 * callers.
 */
package com.drabenex.preguntados.survival.v2.friends.presentation.game

import com.drabenex.ads.tracker.InterstitialTrackingProperties
import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator

internal object InterstitialConfigurator : (FullscreenAdSpaceConfigurator) -> @JvmSuppressWildcards Unit {

    override fun invoke(configurator: FullscreenAdSpaceConfigurator) {
        configurator.customTrackingProperties = InterstitialTrackingProperties.survivalFriends()
    }

}
