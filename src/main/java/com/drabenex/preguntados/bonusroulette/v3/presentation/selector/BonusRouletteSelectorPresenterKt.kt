/*
 * Adds a Maybe operator that holds back subscription to the source until an Android Lifecycle
 * reaches STARTED. A Flowable that only completes acts as the trigger for delaySubscription. That
 * Flowable subscribes on the main thread, where Lifecycle observers are added.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

import androidx.lifecycle.Lifecycle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.Maybe

// Holds back the source until the given lifecycle has reached STARTED
fun <T : Any> Maybe<T>.delayUntilActivityStarted(lifecycle: Lifecycle?): Maybe<T> =
    this.delaySubscription(
        Flowable.create({ emitter: FlowableEmitter<Unit> ->
            lifecycle.completeWhenStarted(emitter)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(AndroidSchedulers.mainThread())
    )

/**
 * The trigger completes at once when the lifecycle is null or already at STARTED or beyond.
 * Otherwise a DelayUntilStartedObserver completes it later. If the lifecycle is destroyed first,
 * the trigger never completes and the source is never subscribed.
 */
private fun Lifecycle?.completeWhenStarted(
    emitter: FlowableEmitter<Unit>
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
