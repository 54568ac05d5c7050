package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.drabenex.preguntados.economy.coins.Coins;

import d.d.b.m;
import d.u;

import java.util.concurrent.Callable;

/**
 * Runs checkAndSpendCoins only when called, so secondChancePrice is read at call time, not at
 * construction.
 */
final class LocalCoinsConsumer<V> implements Callable<Object> {
    final ConsumeFreeSecondChance chance;

    public final void checkLocalCoins() {
        Coins coins = this.chance.getLocalCoins();
        m.a(coins, "getLocalCoins()");
        this.chance.checkAndSpendCoins(coins);
    }

    public Object call() {
        this.checkLocalCoins();
        return u.a;
    }

    LocalCoinsConsumer(ConsumeFreeSecondChance chance) {
        super();
        this.chance = chance;
    }
}
