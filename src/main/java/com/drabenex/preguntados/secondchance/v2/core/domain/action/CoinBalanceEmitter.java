package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.t;
import c.b.u;

import com.b.a.a.j;
import com.drabenex.preguntados.economy.coins.Coins;

import d.d.b.m;

final class CoinBalanceEmitter<T> implements u<T> {
    final GetCoinBalance balance;

    /**
     * The repository is read here, so each call sees the current balance rather than one captured
     * at creation.
     */
    public final void a(t it){
        m.b(it, "it");
        it.a((Coins)this.balance.coinRepository.find().a((j)(new CoinBalanceFallback(this))));
        it.a();
    }

    CoinBalanceEmitter(GetCoinBalance balance) {
        super();
        this.balance = balance;
    }
}
