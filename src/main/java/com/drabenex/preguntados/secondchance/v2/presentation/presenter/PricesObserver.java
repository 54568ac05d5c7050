/*
 * onNext handler of the price chain: each (coin price, PowerUpEconomy) pair from PricesZipper goes
 * to the presenter, which splits it and forwards both parts to the mode's
 * onSecondChancePricesArrived.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

final class PricesObserver<T> implements Consumer {

    final SecondChancePresenter presenter;

    PricesObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object prices) {
        onPricesArrived((Pair) prices);
    }

    public final void onPricesArrived(Pair<Long, PowerUpEconomy> prices) {
        SecondChancePresenter secondChancePresenter = presenter;
        Intrinsics.checkExpressionValueIsNotNull(prices, "prices");
        // This runs before the chain's completion action, so the mode has its prices before
        // credits start loading.
        secondChancePresenter.onSecondChancePricesArrived(prices);
    }
}
