package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

import ht.u_2

class ObserveGameEvents(private val gameChangeEvents: GameChangeEvents) {

    /**
     * Passes every event type through unfiltered; ObserveQuestionResult narrows them.
     */
    operator fun invoke(): u_2<GameChangeEvent> = gameChangeEvents.observe()
}
