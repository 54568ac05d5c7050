/*
 * Publishes a CLASSIC_QUESTION_PRESENTED event on the EventBus on each invocation; the action
 * takes no arguments.
 */
package com.drabenex.preguntados.classic.single.domain.action

import com.drabenex.preguntados.eventbus.core.EventBus
import com.drabenex.preguntados.eventbus.core.EventBusEvent

class NotifyQuestionPresented(private val eventBusService: EventBus) {

    operator fun invoke() = eventBusService.notify(CLASSIC_QUESTION_PRESENTED_EVENT)

    companion object {
        // Created once in the companion, so every call sends the same event instance.
        private val CLASSIC_QUESTION_PRESENTED_EVENT = EventBusEvent("CLASSIC_QUESTION_PRESENTED")
    }

}
