/*
 * Sets the rewarded video space's placement to "second-chance" when QuestionFragment creates that
 * space in loadVideo.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question

import com.drabenex.ads.utils.FullscreenAdSpaceConfigurator

internal object SecondChancePlacementConfigurator : (FullscreenAdSpaceConfigurator) -> Unit {
    override fun invoke(configurator: FullscreenAdSpaceConfigurator) {
        configurator.placement = "second-chance"
    }
}
