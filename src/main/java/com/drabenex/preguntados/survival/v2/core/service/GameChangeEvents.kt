package com.drabenex.preguntados.survival.v2.core.service

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import ht.u_2

/**
 * Notifications and observation of GameChangeEvent; clean() takes no arguments.
 */
interface GameChangeEvents {

    fun observe(): u_2<GameChangeEvent>

    fun notify(event: GameChangeEvent)

    fun clean()
}
