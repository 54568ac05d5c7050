/*
 * Exposes the stored coin balance as a one-item Observable, with zero coins as the fallback when
 * nothing is stored.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetCoinBalance {

    final CoinsRepository coinRepository;

    public GetCoinBalance(CoinsRepository coinRepository) {
        Intrinsics.checkNotNullParameter(coinRepository, "coinRepository");
        this.coinRepository = coinRepository;
    }

    /**
     * Creation is lazy: CoinBalanceEmitter reads the repository only when someone subscribes, then
     * emits once and completes.
     */
    public final Observable<Coins> invoke() {
        Observable coinsObservable = Observable.create((ObservableOnSubscribe)(new CoinBalanceEmitter(this)));
        Intrinsics.checkNotNullExpressionValue(coinsObservable, "Observable.create {\n    …it.onComplete()\n        }");
        return coinsObservable;
    }

    /**
     * The fallback used by CoinBalanceFallback: a balance of 0L.
     */
    final Coins emptyCoins() {
        return new Coins(0L);
    }
}
