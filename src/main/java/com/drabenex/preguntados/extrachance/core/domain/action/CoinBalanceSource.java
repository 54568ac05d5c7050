/*
 * Emits one coin balance and then completes on each subscription. It reads the repository held by
 * the owning GetCoinBalance and substitutes a zero balance through CoinBalanceCallable when
 * nothing is stored.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.drabenex.preguntados.economy.coins.Coins;

import kotlin.jvm.internal.Intrinsics;

final class CoinBalanceSource<T> implements ObservableOnSubscribe<Coins> {
    final GetCoinBalance balance;

    @Override
    public final void subscribe(ObservableEmitter<Coins> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Falls back to an empty balance when the repository has no coins stored
        Coins coins = this.balance.coinRepository.find().orElseGet(new CoinBalanceCallable<Object>(this));
        // onNext comes before onComplete, so each subscriber gets exactly one value followed by
        // completion.
        it.onNext(coins);
        it.onComplete();
    }

    CoinBalanceSource(GetCoinBalance balance) {
        this.balance = balance;
    }
}
