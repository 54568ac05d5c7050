package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.t;
import c.b.u;

import com.b.a.a.j;
import com.drabenex.preguntados.economy.coins.Coins;

import d.d.b.m;

/**
 * Source created per invoke() call; on each call of a it reads coins through the action's
 * repository and passes them to the emitter.
 */
final class CoinBalanceSource<T> implements u<Coins> {
    final GetCoinBalance balance;

    @Override
    public final void a(t<Coins> it) {
        m.b(it, "it");
        // Falls back to an empty balance when the repository has no coins stored
        Coins coins = (Coins)this.balance.coinRepository.find().a((j) new CoinBalanceCallable<Object>(this));
        it.a(coins);
        it.a();
    }

    CoinBalanceSource(GetCoinBalance balance) {
        this.balance = balance;
    }
}
