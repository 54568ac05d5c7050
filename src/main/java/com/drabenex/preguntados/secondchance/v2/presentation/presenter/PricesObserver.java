package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import d.d.b.m;
import d.l;

/**
 * Forwards both prices to the presenter, which hands them to the current mode. This relies on
 * modeApp being set before the price load starts.
 */
final class PricesObserver<T> implements f_2 {

    final SecondChancePresenter presenter;

    PricesObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onPricesArrived((l) obj);
    }

    public final void onPricesArrived(l<Long, PowerUpEconomy> lVar) {
        SecondChancePresenter secondChancePresenter = presenter;
        m.a((Object) lVar, "prices");
        secondChancePresenter.onSecondChancePricesArrived(lVar);
    }
}
