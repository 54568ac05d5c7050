package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.r;
import c.b.u;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.economy.coins.CoinsRepository;

import d.d.b.m;

public final class GetCoinBalance {
    final CoinsRepository coinRepository;

    public GetCoinBalance(CoinsRepository coinRepository) {
        m.b(coinRepository, "coinRepository");
        this.coinRepository = coinRepository;
    }

    /**
     * Each call wraps this action in a new CoinBalanceSource, so the repository is read through
     * that source, not here.
     */
    public final r<Coins> invoke() {
        r balance = r.create((u) new CoinBalanceSource<Object>(this));
        m.a(balance, "Observable.create {\n    \u2026it.onComplete()\n        }");
        return balance;
    }

    /**
     * Zero-coin balance that CoinBalanceCallable hands back during the repository lookup.
     */
    final Coins emptyBalance() {
        return new Coins(0L);
    }
}
