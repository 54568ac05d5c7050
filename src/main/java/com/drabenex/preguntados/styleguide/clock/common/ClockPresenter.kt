package com.drabenex.preguntados.styleguide.clock.common

import ht.u_2
import kotlinx.coroutines.CoroutineScope

internal interface ClockPresenter {

    fun onViewAttached(remainingTimeInSeconds: Long, timer: u_2<Long>)

    /**
     * Starts the coroutine countdown, which runs inside the given scope.
     */
    fun onViewAttached(remainingTimeInSeconds: Long, scope: CoroutineScope)

    fun onViewDetached()

}
