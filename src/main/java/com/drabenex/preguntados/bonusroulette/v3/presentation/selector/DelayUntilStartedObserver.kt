/*
 * Lifecycle observer that completes the delay trigger on the owner's start. It unregisters itself
 * on start or destroy, so it fires at most once.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.FlowableEmitter

internal class DelayUntilStartedObserver(
    private val emitter: FlowableEmitter<Unit>,
    private val lifecycle: Lifecycle
): DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }

    /**
     * Completing first lets delaySubscription subscribe to the waiting source before the observer
     * is removed.
     */
    override fun onStart(owner: LifecycleOwner) {
        emitter.onComplete()
        lifecycle.removeObserver(this)
    }
}
