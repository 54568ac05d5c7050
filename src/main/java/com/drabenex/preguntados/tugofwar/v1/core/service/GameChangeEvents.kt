/*
 * Declares a publish side, notify, and a subscribe side, observe, which returns an RxJava
 * Observable of GameChangeEvent.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import io.reactivex.rxjava3.core.Observable

interface GameChangeEvents {
    fun notify(gameChangeEvent: GameChangeEvent)
    fun observe(): Observable<GameChangeEvent>
}
