/*
 * Ties the match-update subscription to a lifecycle. The subscription starts on create and is
 * disposed on destroy, after which the component unregisters itself.
 */
package com.drabenex.preguntados.classic.single.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.classic.single.domain.action.ObserveUpdatedMatches
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

class UpdatedMatchesComponent(
    private val observeUpdatedMatches: ObserveUpdatedMatches
) :
    DefaultLifecycleObserver {

    private val subscriptions: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreate(owner: LifecycleOwner) {
        observeUpdatedMatches().addTo(subscriptions)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A disposed CompositeDisposable immediately disposes anything added later, so this
        // instance cannot be started again by another onCreate.
        subscriptions.dispose()
        owner.lifecycle.removeObserver(this)
    }

}
