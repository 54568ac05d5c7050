/*
 * Exposes the stored coin balance as an Observable. The work is deferred to CoinBalanceSource, so
 * the repository is read again on each subscription rather than when invoke is called.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetCoinBalance {
    final CoinsRepository coinRepository;

    public GetCoinBalance(CoinsRepository coinRepository) {
        Intrinsics.checkParameterIsNotNull(coinRepository, "coinRepository");
        this.coinRepository = coinRepository;
    }

    public final Observable<Coins> invoke() {
        Observable balance = Observable.create((ObservableOnSubscribe) new CoinBalanceSource<Object>(this));
        Intrinsics.checkExpressionValueIsNotNull(balance, "Observable.create {\n    \u2026it.onComplete()\n        }");
        return balance;
    }

    /**
     * Package-private so CoinBalanceCallable can build the zero fallback; each call creates a new
     * Coins instance.
     */
    final Coins emptyBalance() {
        return new Coins(0L);
    }
}
