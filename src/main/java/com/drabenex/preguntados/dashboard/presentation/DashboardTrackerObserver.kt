/*
 * Tracks dashboard enter on each start and dashboard exit on each stop of the owning lifecycle.
 * The enter work is held in a lazily created composite container. It is cleared on stop, which
 * disposes any enter work still pending. On destroy, the observer unregisters itself.
 */
package com.drabenex.preguntados.dashboard.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.dashboard.core.action.TrackDashboardEnter
import com.drabenex.preguntados.dashboard.core.action.TrackDashboardExit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class DashboardTrackerObserver(
    private val trackEnter: TrackDashboardEnter,
    private val trackExit: TrackDashboardExit
) : DefaultLifecycleObserver {

    private val subscriptions by lazy { createSubscriptions() }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        trackEnter.invoke().addTo(subscriptions)
    }

    override fun onStop(owner: LifecycleOwner) {
        trackExit.invoke()
        // clear() keeps the container usable, so the next onStart can add to it. dispose() would
        // make later additions dispose immediately.
        subscriptions.clear()
    }

    private fun createSubscriptions(): CompositeDisposable = CompositeDisposable()
}
