package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import ht.u_2

/**
 * One instance both publishes and streams events, through notify and observe.
 */
interface GameChangeEvents {
    fun notify(event: GameChangeEvent)
    fun observe(): u_2<GameChangeEvent>
    fun clean()
}
