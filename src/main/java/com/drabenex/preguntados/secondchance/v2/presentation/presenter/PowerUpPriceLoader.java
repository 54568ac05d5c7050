package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.g_2;
import c.b.r;

import com.drabenex.preguntados.economy.core.domain.model.powerups.PowerUpEconomy;

import d.d.b.m;

/**
 * The coin price only triggers this step. The classic price is fetched whatever that value is, and
 * PricesZipper pairs the two.
 */
final class PowerUpPriceLoader<T, R> implements g_2 {

    final SecondChancePresenter presenter;

    PowerUpPriceLoader(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object obj) {
        return loadPowerUpPrice((Long) obj);
    }

    public final r<PowerUpEconomy> loadPowerUpPrice(Long l) {
        m.b(l, "it");
        return presenter.classicPriceUseCase.invoke().h();
    }
}
