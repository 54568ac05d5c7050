/*
 * Supplies the fallback coin balance for CoinBalanceSource: get delegates to fetchCoins, which
 * asks the owning GetCoinBalance for its balance of zero coins.
 */
package com.drabenex.preguntados.extrachance.core.domain.action;

import com.annimon.stream.function.Supplier;
import com.drabenex.preguntados.economy.coins.Coins;

final class CoinBalanceCallable<T> implements Supplier<Coins> {
    final CoinBalanceSource source;

    @Override
    public Coins get() {
        return this.fetchCoins();
    }

    public final Coins fetchCoins() {
        return this.source.balance.emptyBalance();
    }

    CoinBalanceCallable(CoinBalanceSource source) {
        this.source = source;
    }
}
