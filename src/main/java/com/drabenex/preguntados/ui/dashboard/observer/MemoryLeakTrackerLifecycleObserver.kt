/*
 * Runs the memory-leak tracking action in the background each time the owner starts, and cancels
 * it when the owner stops. Results and errors are both discarded. The observer detaches itself on
 * destroy.
 */
package com.drabenex.preguntados.ui.dashboard.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.drabenex.preguntados.ui.dashboard.TrackMemoryLeaksAction

import io.reactivex.rxkotlin.addTo

import io.reactivex.schedulers.Schedulers

import io.reactivex.disposables.CompositeDisposable

import io.reactivex.functions.Consumer

class MemoryLeakTrackerLifecycleObserver(
    private val trackMemoryLeaks: TrackMemoryLeaksAction
) : DefaultLifecycleObserver {

    /**
     * clear rather than dispose is used in onStop, so this container stays usable and every later
     * onStart can add a new subscription.
     */
    private val disposable: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onStart(owner: LifecycleOwner) {
        // Subscribed on the io scheduler; success is ignored and errors are swallowed by
        // NoOpErrorConsumer.
        trackMemoryLeaks.execute()
            .subscribeOn(Schedulers.io())
            .subscribe({ }, NoOpErrorConsumer)
            .addTo(disposable)
    }

    override fun onStop(owner: LifecycleOwner) {
        disposable.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {}
    }
}
