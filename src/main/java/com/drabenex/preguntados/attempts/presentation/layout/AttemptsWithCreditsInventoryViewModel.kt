/*
 * Feeds the credits inventory UI from two reactive sources. On construction it subscribes to
 * attempts events, posts the current credits balance and then subscribes to credits changes in the
 * wallet. Both subscriptions are held in compositeDisposable until onCleared disposes them. A
 * MUST_SHOW_CREDITS_BAR event is turned into a true value on creditsBarVisible, and every other
 * event is ignored. showMiniShop sends its request back out through the same attempts event
 * channel.
 */
package com.drabenex.preguntados.attempts.presentation.layout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.attempts.AttemptsEvent
import com.drabenex.preguntados.attempts.RxAttemptsEvents
import com.drabenex.preguntados.attempts.core.domain.CurrencyType
import com.drabenex.preguntados.attempts.core.service.EconomyService
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.wallet.domain.model.Currency
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class AttemptsWithCreditsInventoryViewModel(
    private val attemptsEvents: RxAttemptsEvents,
    private val economyService: EconomyService
) : ViewModel() {

    val currency: MutableLiveData<Currency> = MutableLiveData()
    val creditsBarVisible: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val compositeDisposable = CompositeDisposable()

    /**
     * The current balance is posted before the change stream is subscribed, so currency holds a
     * value even if no wallet event ever arrives.
     */
    init {
        subscribeToEvents()
        postCurrentCredits()
        subscribeToCreditsChanges()
    }

    private fun subscribeToEvents() {
        // The upstream is subscribed on the io scheduler, and handleAttemptsEvent runs on the
        // Android main thread.
        val events = attemptsEvents.observe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .logOnError()
        // Subscribe with an onNext handler only and keep the subscription until onCleared
        events.subscribeBy(onNext = ::handleAttemptsEvent).addTo(compositeDisposable)
    }

    fun handleAttemptsEvent(event: AttemptsEvent) {
        when (event) {
            AttemptsEvent.MUST_SHOW_CREDITS_BAR -> showCreditsBar()
            else -> { /* Do nothing */
            }
        }
    }

    fun handleCreditsWalletEvent(event: WalletEvent) {
        // postValue is used because this stream has no observeOn, so the handler can run off the
        // main thread; several posts made before the main thread runs are delivered as only the
        // last one.
        currency.postValue(Currency(event.currencyType, event.currentAmount))
    }

    fun postCurrentCredits() {
        currency.postValue(findCreditsCurrency())
    }

    /**
     * Runs synchronously on the caller's thread, here during init.
     */
    fun findCreditsCurrency() = economyService.find(CurrencyType.CREDITS).toCurrency()

    /**
     * Used as a filter, so only wallet events whose type is CREDITS reach
     * handleCreditsWalletEvent.
     */
    fun isCreditsEvent(event: WalletEvent) = event.currencyType == Currency.Type.CREDITS

    fun subscribeToCreditsChanges() {
        val creditsChanges = economyService.observeCreditsChanges()
            .filter(::isCreditsEvent)
        // Subscribe with an onNext handler only and keep the subscription until onCleared
        creditsChanges.subscribeBy(onNext = ::handleCreditsWalletEvent).addTo(compositeDisposable)
    }

    fun showCreditsBar() {
        creditsBarVisible.postValue(true)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * Goes out on the same RxAttemptsEvents this model observes; handleAttemptsEvent falls into
     * its else branch for this event.
     */
    fun showMiniShop() {
        attemptsEvents.notify(AttemptsEvent.MUST_OPEN_CREDITS_MINI_SHOP)
    }

}
