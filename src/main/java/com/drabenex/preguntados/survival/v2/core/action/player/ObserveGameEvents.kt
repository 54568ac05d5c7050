/*
 * Exposes the shared game change event stream as a callable action, passing through whatever
 * observe() yields without filtering or mapping.
 */
package com.drabenex.preguntados.survival.v2.core.action.player

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import com.drabenex.preguntados.survival.v2.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable

class ObserveGameEvents(private val gameChangeEvents: GameChangeEvents) {

    operator fun invoke(): Observable<GameChangeEvent> = gameChangeEvents.observe()
}
