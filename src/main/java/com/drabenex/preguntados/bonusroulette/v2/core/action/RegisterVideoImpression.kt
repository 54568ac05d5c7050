package com.drabenex.preguntados.bonusroulette.v2.core.action

import com.drabenex.preguntados.bonusroulette.v2.core.service.VideoRegistry

/**
 * Records one video impression through the registry each time execute is called.
 */
open class RegisterVideoImpression(private val videoRegistry: VideoRegistry) {

    open fun execute() {
        videoRegistry.registerVideoImpression()
    }
}
