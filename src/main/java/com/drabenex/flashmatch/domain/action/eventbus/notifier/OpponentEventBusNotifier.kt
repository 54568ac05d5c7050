/*
 * Publishes a find-opponent event on the event bus whose payload carries the opponent's user name
 * under the username key; a null opponent publishes nothing.
 */
package com.drabenex.flashmatch.domain.action.eventbus.notifier

import com.drabenex.flashmatch.domain.model.Opponent
import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload

class OpponentEventBusNotifier(private val eventBus: EventBus) {

    operator fun invoke(opponent: Opponent?) {
        opponent?.also {
            eventBus.notify(
                EventBusEvent(
                    FLASH_MATCH_FIND_OPPONENT,
                    EventBusPayload().apply {
                        // The payload is filled inside apply before the event is built.
                        put(USERNAME, opponent.userName)
                    }
                )
            )
        }
    }

    companion object {
        const val FLASH_MATCH_FIND_OPPONENT = "flash_match_find_opponent"
        private const val USERNAME = "username"
    }
}
