/*
 * Second source in the price chain: for each coin price emitted, it fetches the classic second
 * chance price as a PowerUpEconomy. PricesZipper then pairs both values for PricesObserver.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import kotlin.jvm.internal.Intrinsics;

final class PowerUpPriceLoader<T, R> implements Function {

    final SecondChancePresenter presenter;

    PowerUpPriceLoader(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object priceInCoins) {
        return loadPowerUpPrice((Long) priceInCoins);
    }

    public final Observable<PowerUpEconomy> loadPowerUpPrice(Long priceInCoins) {
        // The coin price is only null-checked and does not shape the request.
        Intrinsics.checkParameterIsNotNull(priceInCoins, "it");
        return presenter.classicPriceUseCase.invoke().toObservable();
    }
}
