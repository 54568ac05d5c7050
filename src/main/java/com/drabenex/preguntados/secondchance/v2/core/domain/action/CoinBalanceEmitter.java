/*
 * Emits the stored coin balance once and then completes, using zero coins when the repository
 * holds no value.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.annimon.stream.function.Supplier;
import com.drabenex.preguntados.economy.coins.Coins;

import kotlin.jvm.internal.Intrinsics;

final class CoinBalanceEmitter<T> implements ObservableOnSubscribe<T> {
    final GetCoinBalance balance;

    /**
     * The repository is read at each subscription, so every subscriber gets the current balance,
     * not a cached one.
     */
    public final void subscribe(ObservableEmitter it){
        Intrinsics.checkNotNullParameter(it, "it");
        it.onNext((Coins)this.balance.coinRepository.find().orElseGet((Supplier)(new CoinBalanceFallback(this))));
        it.onComplete();
    }

    CoinBalanceEmitter(GetCoinBalance balance) {
        super();
        this.balance = balance;
    }
}
