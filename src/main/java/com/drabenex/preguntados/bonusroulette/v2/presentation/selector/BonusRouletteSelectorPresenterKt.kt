package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import mainthread.AndroidSchedulers
import reactive.Emitter
import reactive.Maybe
import reactive.BackpressureStrategy
import reactive.EventHandler

// Holds the source back until the given lifecycle, if any, has reached STARTED.
fun <T> Maybe<T>.delayUntilActivityStarted(lifecycle: Lifecycle?): Maybe<T> =
    delay(
        EventHandler.create<Unit>(
            { completeWhenStarted(lifecycle, it) },
            BackpressureStrategy.BUFFER
        ).subscribeOn(AndroidSchedulers.mainThread())
    )

/**
 * This completes at once when there is no lifecycle or it is already started. Otherwise it
 * completes on the next onStart.
 */
fun completeWhenStarted(lifecycle: Lifecycle?, emitter: Emitter<Unit>) {
    if (lifecycle != null && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                emitter.onComplete()
                // The observer is removed after the first start, so the emitter completes only
                // once.
                lifecycle.removeObserver(this)
            }
            override fun onDestroy(owner: LifecycleOwner) {
                // On destroy the observer is removed without completing, so the source never runs.
                lifecycle.removeObserver(this)
            }
        })
    } else {
        emitter.onComplete()
    }
}
