package com.drabenex.preguntados.extrachance.core.domain.action;

import com.b.a.a.j;
import com.drabenex.preguntados.economy.coins.Coins;

/**
 * Supplier passed into the repository lookup; it always yields the action's zero-coin balance.
 */
final class CoinBalanceCallable<T> implements j {
    final CoinBalanceSource source;

    @Override
    public Object get() {
        return this.fetchCoins();
    }

    public final Coins fetchCoins() {
        return this.source.balance.emptyBalance();
    }

    CoinBalanceCallable(CoinBalanceSource source) {
        this.source = source;
    }
}
