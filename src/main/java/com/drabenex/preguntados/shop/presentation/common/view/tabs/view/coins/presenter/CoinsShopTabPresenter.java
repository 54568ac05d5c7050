/*
 * Keeps the coins tab's shown coin amount in step with the economy service. onViewReady first
 * shows the amount returned by find, then subscribes to the COINS stream. From then on, each
 * event's current amount is shown, but only while the view reports itself active. Stream errors go
 * to the exception logger, and stream completion is ignored. The subscription goes into
 * compositeDisposable, and onViewRelease calls its a method.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter;

import androidx.annotation.NonNull;

import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import f.b.h0.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CoinsShopTabPresenter implements CoinsShopTabContract.Presenter {

    @NonNull
    private final CoinsShopTabContract.View view;
    @NonNull
    private final ExceptionLogger exceptionLogger;
    @NonNull
    private final PreguntadosEconomyService economyService;
    @NonNull
    private final a_2 compositeDisposable;

    public CoinsShopTabPresenter(@NonNull CoinsShopTabContract.View view,
                                 @NonNull ExceptionLogger exceptionLogger,
                                 @NonNull PreguntadosEconomyService economyService) {
        this.view = view;
        this.exceptionLogger = exceptionLogger;
        this.economyService = economyService;
        this.compositeDisposable = new a_2();
    }

    @Override
    public void onViewReady() {
        // Loading comes first so the view has a value before any event arrives. This first call
        // does not check isActive, unlike later updates.
        loadCoinQuantity();
        subscribeToEconomy();
    }

    private void subscribeToEconomy() {
        compositeDisposable.b(economyService.getObservableFor("COINS")
                .compose(RXUtils.applySchedulers())
                .subscribe(this::onCoinsChanges, this::onErrorEconomy, NoOpAction.INSTANCE));
    }

    private void onErrorEconomy(Throwable throwable) {
        exceptionLogger.log(throwable);
    }

    private void onCoinsChanges(EconomyEvent economyEvent) {
        // An event whose current amount is 150 leads to showCoinQuantity(150), if the view is
        // active.
        updateCoinQuantity(economyEvent.getCurrentAmount());
    }

    @Override
    public void onViewRelease() {
        compositeDisposable.a();
    }

    private void loadCoinQuantity() {
        final long coin = economyService.find("COINS");
        this.view.showCoinQuantity(coin);
    }

    private void updateCoinQuantity(long coins) {
        runIfActive(() -> {
            view.showCoinQuantity(coins);
            return Unit.INSTANCE;
        });
    }

    /**
     * Updates that arrive while the view is inactive are dropped, not queued. A skipped amount
     * only shows once a later event arrives.
     */
    private void runIfActive(@NonNull Function0<Unit> action) {
        if (view.isActive()) {
            action.invoke();
        }
    }


}
