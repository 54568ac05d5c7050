package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

import com.drabenex.preguntados.economy.coins.Coins;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

import d.d.b.m;
import d.l;

/**
 * Final step of loadVersionAndBalances. It hands the combined result to the presenter, which
 * creates the mode, and getModeApp fails until this has run.
 */
final class VersionAndBalancesObserver<T> implements f_2 {

    final SecondChancePresenter presenter;

    VersionAndBalancesObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onVersionAndBalancesArrived((l) obj);
    }

    public final void onVersionAndBalancesArrived(l<l<Boolean, FreeSecondChance>, ? extends Coins> lVar) {
        SecondChancePresenter secondChancePresenter = presenter;
        m.a((Object) lVar, "it");
        secondChancePresenter.onApplicationVersionAndBalancesArrived(lVar);
    }
}
