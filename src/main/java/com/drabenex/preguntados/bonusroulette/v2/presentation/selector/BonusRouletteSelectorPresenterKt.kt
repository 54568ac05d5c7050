/*
 * Gates Rx results on an Android lifecycle: a Flowable created on the main thread completes once
 * STARTED is reached and serves as the delay signal.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Emitter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

// Holds the source back until the given lifecycle, if any, has reached STARTED.
fun <T : Any> Maybe<T>.delayUntilActivityStarted(lifecycle: Lifecycle?): Maybe<T> =
    delay(
        Flowable.create<Unit>(
            { completeWhenStarted(lifecycle, it) },
            BackpressureStrategy.BUFFER
        ).subscribeOn(AndroidSchedulers.mainThread())
    )

fun completeWhenStarted(lifecycle: Lifecycle?, emitter: Emitter<Unit>) {
    // A null lifecycle, or one already started, completes immediately and releases the delay at
    // once.
    if (lifecycle != null && !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                emitter.onComplete()
                // Removed after the first start so that later restarts do not signal again.
                lifecycle.removeObserver(this)
            }
            override fun onDestroy(owner: LifecycleOwner) {
                // If the lifecycle is destroyed before starting, the emitter never completes, so
                // the delayed Maybe never emits.
                lifecycle.removeObserver(this)
            }
        })
    } else {
        emitter.onComplete()
    }
}
