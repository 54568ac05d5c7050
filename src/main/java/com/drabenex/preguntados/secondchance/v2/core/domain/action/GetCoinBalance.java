package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.r;
import c.b.u;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import d.d.b.m;

/**
 * Reports the stored coin balance; CoinBalanceFallback supplies a zero balance as the fallback.
 */
public final class GetCoinBalance {

    final CoinsRepository coinRepository;

    public GetCoinBalance(CoinsRepository coinRepository) {
        m.b(coinRepository, "coinRepository");
        this.coinRepository = coinRepository;
    }

    public final r<Coins> invoke() {
        r coinsObservable = r.create((u)(new CoinBalanceEmitter(this)));
        m.a(coinsObservable, "Observable.create {\n    …it.onComplete()\n        }");
        return coinsObservable;
    }

    /**
     * Zero balance, built new per call so callers never share one Coins instance.
     */
    final Coins emptyCoins() {
        return new Coins(0L);
    }
}
