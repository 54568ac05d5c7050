/*
 * Forwards the amount of each coin accounting event to the view while it is attached. viewAttached
 * subscribes to the event stream and viewDetached clears that subscription, so the two calls
 * should alternate: attaching twice without detaching adds a second subscription.
 */
package com.drabenex.preguntados.questionwidgets.presentation.header.coin

import com.drabenex.preguntados.questionwidgets.core.coin.CoinsAccountingEvents
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.lang.ref.WeakReference

class CoinsAccountantPresenter(
    view: CoinsAccountantContract.View,
    private val events: CoinsAccountingEvents
) : CoinsAccountantContract.Presenter {

    /**
     * Held weakly so an open subscription does not keep the view alive; once the view is
     * collected, updates are skipped.
     */
    private val viewReference: WeakReference<CoinsAccountantContract.View> = WeakReference(view)

    private val subscriptions = CompositeDisposable()

    override fun viewAttached() {
        val disposable = events.observe().subscribe {
            viewReference.get()?.showCoinsAmount(it.amount)
        }
        disposable.addTo(subscriptions)
    }

    override fun viewDetached() {
        // clear disposes current subscriptions but leaves the container usable, so a later
        // viewAttached can subscribe again.
        subscriptions.clear()
    }
}
