/*
 * Event channel contract: notify pushes a GameChangeEvent, observe exposes an Observable of them,
 * and clean takes no arguments.
 */
package com.drabenex.preguntados.survival.v2.core.service

import com.drabenex.preguntados.survival.v2.core.domain.GameChangeEvent
import io.reactivex.rxjava3.core.Observable

interface GameChangeEvents {

    fun observe(): Observable<GameChangeEvent>

    fun notify(event: GameChangeEvent)

    fun clean()
}
