/*
 * Forwards RANKING_POINTS_EARNED events that carry both a SOURCE string and an AMOUNT int to
 * NewVariablePointsEvent; all other events are ignored.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service.eventbus

import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.ranking.v4.core.action.NewVariablePointsEvent

class VariableRankingPointsEventHandler(private val newVariablePointsEvent: NewVariablePointsEvent) : EventBusHandler {

    override fun handle(eventBusEvent: EventBusEvent) {
        // Checking both keys first means the requireNotNull reads below cannot fail for events
        // that reach them.
        if (!isValidPointsEvent(eventBusEvent))
            return

        newVariablePointsEvent.invoke(readSource(eventBusEvent), readAmount(eventBusEvent))

    }

    private fun isValidPointsEvent(event: EventBusEvent): Boolean {
        return event.type == RANKING_POINTS_EARNED_EVENT_TYPE &&
                event.payload.getString(SOURCE_PAYLOAD_KEY) != null &&
                event.payload.getInt(AMOUNT_PAYLOAD_KEY) != null
    }

    /**
     * Reads the payload again after validation; for example, AMOUNT 50 with SOURCE quiz invokes
     * the action with quiz and 50.
     */
    private fun readAmount(event: EventBusEvent) = requireNotNull(event.payload.getInt(AMOUNT_PAYLOAD_KEY))

    private fun readSource(event: EventBusEvent) = requireNotNull(event.payload.getString(SOURCE_PAYLOAD_KEY))

    private companion object {
        const val RANKING_POINTS_EARNED_EVENT_TYPE = "RANKING_POINTS_EARNED"
        const val SOURCE_PAYLOAD_KEY = "SOURCE"
        const val AMOUNT_PAYLOAD_KEY = "AMOUNT"
    }
}
