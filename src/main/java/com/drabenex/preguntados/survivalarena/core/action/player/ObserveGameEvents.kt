/*
 * Exposes the game change event stream unaltered. JoinGame clears the same GameChangeEvents
 * service before each new connection.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import com.drabenex.preguntados.survivalarena.core.service.GameChangeEvents

import io.reactivex.rxjava3.core.Observable

class ObserveGameEvents(private val gameChangeEvents: GameChangeEvents) {

    operator fun invoke(): Observable<GameChangeEvent> = gameChangeEvents.observe()
}
