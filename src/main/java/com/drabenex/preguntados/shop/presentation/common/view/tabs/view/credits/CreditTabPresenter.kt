/*
 * Shows the credit balance on a view in two steps. First it makes a one-shot request through
 * getCredits, whose Credits result is mapped to a Long. Then it subscribes to the continuing
 * updates from getCreditsUpdates. Both streams work on the IO scheduler, deliver on the main
 * thread and are added to subscriptions, which onViewRelease clears. Because the two run
 * concurrently, the view ends up showing whichever value is delivered last.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.credits

import com.drabenex.preguntados.core.action.credits.GetCredits
import com.drabenex.preguntados.economy.core.domain.model.Credits
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class CreditTabPresenter(private val view: CreditTabView,
                         private val getCreditsUpdates: GetCreditsUpdates,
                         private val getCredits: GetCredits) {

    private val subscriptions = CompositeDisposable()

    fun onViewReady() {
        loadCredits()
        observeCreditsUpdates()
    }

    private fun observeCreditsUpdates() {
        // Each emitted Long is passed straight to the view, with no active check.
        getCreditsUpdates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { quantity ->
                    view.showCreditQuantity(quantity)
                })
                .addTo(subscriptions)
    }

    private fun loadCredits() {
        getCredits()
                .map(CreditBalanceMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { quantity ->
                    view.showCreditQuantity(quantity)
                })
                .addTo(subscriptions)
    }

    fun onViewRelease() {
        subscriptions.clear()
    }

    /**
     * Converts the balance with toLong, so a balance of 5 becomes 5L. This mirrors the mapper used
     * in GetCreditsUpdates.
     */
    private object CreditBalanceMapper : Function<Credits, Long> {
        override fun apply(credits: Credits): Long = credits.balance.toLong()
    }
}
