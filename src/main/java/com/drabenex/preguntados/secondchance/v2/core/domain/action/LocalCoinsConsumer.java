/*
 * Callable that checks and deducts the stored second-chance price from the local coins when the
 * Completable is subscribed.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.drabenex.preguntados.economy.coins.Coins;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.concurrent.Callable;

final class LocalCoinsConsumer<V> implements Callable<Object> {
    final ConsumeFreeSecondChance chance;

    /**
     * The coins are checked for null before checkAndSpendCoins, which may throw
     * NotEnoughCoinsException.
     */
    public final void checkLocalCoins() {
        Coins coins = this.chance.getLocalCoins();
        Intrinsics.checkExpressionValueIsNotNull(coins, "getLocalCoins()");
        this.chance.checkAndSpendCoins(coins);
    }

    /**
     * Returns Unit only to satisfy Callable; Completable.fromCallable ignores the value and keeps
     * only completion or error.
     */
    public Object call() {
        this.checkLocalCoins();
        return Unit.INSTANCE;
    }

    LocalCoinsConsumer(ConsumeFreeSecondChance chance) {
        super();
        this.chance = chance;
    }
}
