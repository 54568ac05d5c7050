/*
 * Pairs notify, which publishes a GameChangeEvent, with observe, which exposes these events as an
 * Observable; clean is a separate call.
 */
package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.domain.GameChangeEvent
import io.reactivex.rxjava3.core.Observable

interface GameChangeEvents {
    fun notify(event: GameChangeEvent)
    fun observe(): Observable<GameChangeEvent>
    fun clean()
}
