/*
 * Records one video impression by passing the call straight to the video registry.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.action

import com.drabenex.preguntados.bonusroulette.v3.core.service.VideoRegistry

open class RegisterVideoImpression(private val videoRegistry: VideoRegistry) {

    open fun execute() {
        videoRegistry.registerVideoImpression()
    }
}
