/*
 * Turns a parsed countdown payload into a MatchCountdownStarted event and publishes it on the
 * MatchEventBus. Only the finish time is copied; the envelope's type is not consulted.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.match.core.event.MatchCountdownStarted
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus

class MatchCountdownSocketEventHandler(

    private val eventBus: MatchEventBus
) {

    fun handle(data: MatchCountdownSocketEventData) {
        eventBus.publish(
            MatchCountdownStarted(
                finishDateInMillis = data.finishDateInMillis
            )
        )
    }
}
