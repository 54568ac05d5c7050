package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import d.d.b.m;
import d.l;

/**
 * Ignores the version and free chances it receives and only sequences the coin balance load after
 * them. VersionAndCoinsZipper rejoins the results.
 */
final class CoinBalanceLoader<T, R> implements g_2 {

    final SecondChancePresenter presenter;

    CoinBalanceLoader(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object obj) {
        return loadCoinBalance((l) obj);
    }

    public final r<Coins> loadCoinBalance(l<Boolean, FreeSecondChance> lVar) {
        m.b(lVar, "it");
        return presenter.coinBalanceUseCase.invoke();
    }
}
