/*
 * Keeps the coin count on a shop tab current. When the view is ready, the presenter shows the
 * balance it reads synchronously from the economy service. It then subscribes to that service's
 * coin events, subscribing on the IO scheduler and delivering on the main thread. Each event
 * reaches the view only while the view reports itself active. Errors go to the exception logger.
 * The subscription sits in a CompositeDisposable that onViewRelease clears.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class CoinsShopTabPresenter(private val view: CoinsShopTabContract.View,
                            private val exceptionLogger: ExceptionLogger,
                            private val economyService: PreguntadosEconomyService) : CoinsShopTabContract.Presenter {

    /**
     * Cleared rather than disposed on release, so a later onViewReady on the same presenter can
     * still add a new subscription.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onViewReady() {
        // The synchronous read runs first, so the tab has a number before any event arrives.
        loadCoinQuantity()
        observeCoinQuantity()
    }

    private fun loadCoinQuantity() {
        val coinQuantity = economyService.find("COINS")

        view.showCoinQuantity(coinQuantity)
    }

    private fun observeCoinQuantity() {
        compositeDisposable.add(
            economyService.getObservableFor("COINS")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<WalletEvent> { economyEvent -> onBalanceChanged(economyEvent.currentAmount) },
                    Consumer<Throwable> { exception -> exceptionLogger.log(exception) },
                    Action(::ignoreCompletion)))
    }

    private fun onBalanceChanged(balance: Long) =
            runIfActive { updateCoinQuantity(balance) }

    private fun updateCoinQuantity(balance: Long) {
        view.showCoinQuantity(balance)
    }

    private fun runIfActive(function: () -> Unit) {
        // Events arrive asynchronously and may land after the view has been detached, so this
        // check skips updating a view that is no longer active.
        if (view.isActive()
        ) {
            function.invoke()
        }
    }

    /**
     * Passed as the completion handler, so the end of the stream leaves the last shown value
     * untouched.
     */
    private fun ignoreCompletion() {}

    override fun onViewRelease() {
        compositeDisposable.clear()
    }
}
