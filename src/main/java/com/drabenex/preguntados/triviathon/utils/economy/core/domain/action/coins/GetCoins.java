/*
 * Reads the COINS balance from Economy when invoke runs and wraps that snapshot in an Observable.
 * Subscribers get the snapshot, not balance changes made after the call.
 */
package com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins;

import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.Coins;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class GetCoins {
    public final Observable<Coins> invoke() {
        long coinsAmount = Economy.findCurrency(new Economy.TypeData("COINS")).getAmount();
        Observable<Coins> coins = Observable.just(new Coins(coinsAmount));
        Intrinsics.checkNotNullExpressionValue(coins, "Observable.just(Coins(coinsAmount))");
        return coins;
    }
}
