/*
 * Configuration function for a fullscreen ad space that sets its placement to "second-chance";
 * loadVideo passes it when building the rewarded video space.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator

internal object SecondChancePlacementConfigurator: (FullscreenAdSpaceConfigurator) -> Unit {
    override fun invoke(configure: FullscreenAdSpaceConfigurator) {
        configure.placement = "second-chance"
    }

}
