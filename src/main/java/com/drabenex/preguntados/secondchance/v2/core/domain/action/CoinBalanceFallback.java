/*
 * Lazily supplies the zero-coin fallback, called only when the stored balance is absent.
 */
package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import com.annimon.stream.function.Supplier;
import com.drabenex.preguntados.economy.coins.Coins;

final class CoinBalanceFallback<T> implements Supplier {
    final CoinBalanceEmitter emitter;

    /**
     * Goes through the emitter to GetCoinBalance.emptyCoins, which returns new Coins(0L).
     */
    public final Coins getFallbackCoins() {
        return this.emitter.balance.emptyCoins();
    }

    public Object get() {
        return this.getFallbackCoins();
    }

    CoinBalanceFallback(CoinBalanceEmitter emitter) {
        super();
        this.emitter = emitter;
    }
}
