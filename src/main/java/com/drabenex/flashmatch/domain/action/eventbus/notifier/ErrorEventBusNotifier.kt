/*
 * Each call publishes an event on the shared bus carrying only the flash match error type.
 */
package com.drabenex.flashmatch.domain.action.eventbus.notifier

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

class ErrorEventBusNotifier(private val eventBus: EventBus) {


    operator fun invoke() {
        eventBus.notify(
            EventBusEvent(FLASH_MATCH_ERROR)
        )
    }

    companion object {
        const val FLASH_MATCH_ERROR = "flash_match_error"
    }
}
