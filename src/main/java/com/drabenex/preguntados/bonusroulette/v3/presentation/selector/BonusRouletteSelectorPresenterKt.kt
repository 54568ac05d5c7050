package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

import androidx.lifecycle.Lifecycle
import gt.b_2
import ht.a_2
import ht.h
import ht.i_2
import ht.l_2

// Holds back the source until the given lifecycle has reached STARTED
fun <T> l_2<T>.delayUntilActivityStarted(lifecycle: Lifecycle?): l_2<T> =
    this.g(
        h.b({ emitter: i_2<Unit> ->
            lifecycle.completeWhenStarted(emitter)
        }, a_2.BUFFER)
            .r(b_2.e())
    )

/**
 * Completes at once when there is no lifecycle or it is already STARTED; otherwise an observer
 * completes it on start.
 */
private fun Lifecycle?.completeWhenStarted(
    emitter: i_2<Unit>
) {
    if (this != null && !this.currentState.isAtLeast(Lifecycle.State.STARTED))
        this.addObserver(
            DelayUntilStartedObserver(
                emitter,
                this
            )
        )
    else
        emitter.onComplete()
}
