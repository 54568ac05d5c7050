/*
 * Contract for a countdown presenter driven by an Rx elapsed-time stream or a coroutine scope,
 * then detached.
 */
package com.drabenex.preguntados.styleguide.clock.common

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope

internal interface ClockPresenter {

    fun onViewAttached(remainingTimeInSeconds: Long, timer: Observable<Long>)

    fun onViewAttached(remainingTimeInSeconds: Long, scope: CoroutineScope)

    fun onViewDetached()

}
