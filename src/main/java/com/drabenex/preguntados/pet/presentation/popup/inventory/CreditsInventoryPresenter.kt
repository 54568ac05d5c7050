/*
 * Shows the credits balance on an attached view and keeps it current. On attach it subscribes to
 * the economy service's wallet change stream, which is observed on the main thread and filtered to
 * credits events, and then reads the current amount once. Each later event pushes its
 * currentAmount to the view, and a stream error hides the view. The view is held weakly and detach
 * clears the subscription.
 */
package com.drabenex.preguntados.pet.presentation.popup.inventory

import com.drabenex.preguntados.pet.core.domain.CurrencyType
import com.drabenex.preguntados.pet.core.service.EconomyService
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent

import io.reactivex.rxjava3.kotlin.subscribeBy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.disposables.CompositeDisposable

import io.reactivex.rxjava3.functions.Predicate

import java.lang.ref.WeakReference

class CreditsInventoryPresenter(view : CreditsInventoryContract.View,
                                private val economyService: EconomyService
)
    : CreditsInventoryContract.Presenter {

    /**
     * Held weakly so the presenter does not keep the view alive; once get() returns null, every
     * call to the view is skipped.
     */
    private var viewWeakReference: WeakReference<CreditsInventoryContract.View?> = WeakReference(view)
    private val compositeDisposable = CompositeDisposable()

    private companion object {

        fun onChangeError(presenter: CreditsInventoryPresenter, it: Throwable) {
            presenter.hideView()
        }

        fun onWalletEventChanged(presenter: CreditsInventoryPresenter, it: WalletEvent) {
            presenter.updateCredits(it.currentAmount)
        }

    }

    // Lets through only wallet events for the credits currency.
    private object CreditsCurrencyFilter : Predicate<WalletEvent> {

        override fun test(t: WalletEvent): Boolean = t.isCreditsEvent
        private val WalletEvent.isCreditsEvent get() = currencyType == Currency.Type.CREDITS

    }

    private fun refreshCredits() {
        val credits = economyService.findAmount(CurrencyType.CREDITS)
        viewWeakReference.get()?.showCredits(credits)
    }

    private fun subscribeToChanges() {
        val disposable = economyService.observeChanges()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(CreditsCurrencyFilter)
            .subscribeBy(
                onError = { onChangeError(this, it) },
                onNext = { onWalletEventChanged(this, it) }
            )
        compositeDisposable.add(disposable)
    }

    private fun hideView() {
        viewWeakReference.get()?.hide()
    }

    private fun updateCredits(amount: Long) {
        viewWeakReference.get()?.showCredits(amount)
    }

    /**
     * Each call adds a new subscription, so viewDetached must run between two attaches or every
     * event reaches the view twice.
     */
    override fun viewAttached() {
        subscribeToChanges()
        refreshCredits()
    }

    /**
     * clear() disposes the subscriptions but leaves the composite usable, so a later viewAttached
     * can subscribe again.
     */
    override fun viewDetached() {
        compositeDisposable.clear()
    }

}
