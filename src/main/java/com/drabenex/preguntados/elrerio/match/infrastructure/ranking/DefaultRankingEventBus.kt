/*
 * Forwards ranking event names to the shared bus by wrapping each string in an EventBusEvent and
 * notifying EventBusModule's bus.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.ranking

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.elrerio.match.core.ranking.RankingEventBus

internal class DefaultRankingEventBus : RankingEventBus {
    override fun publish(event: String) {
        EventBusModule.getEventBus().notify(EventBusEvent(event))
    }
}
