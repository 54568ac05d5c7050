package com.drabenex.preguntados.tugofwar.v1.core.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import ht.u_2

interface GameChangeEvents {
    fun notify(gameChangeEvent: GameChangeEvent)
    /**
     * Paired with notify: producers call notify, and consumers read from observe.
     */
    fun observe(): u_2<GameChangeEvent>
}
