package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.ae;
import c.b.d.g_2;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.ui.shop.minishop2.domain.events.CreditsMiniShopEvent;

import d.d.b.m;

/**
 * The event content is unused. Each event that passes the filter just triggers a fresh credits
 * read after the purchase.
 */
final class CreditsLoader<T, R> implements g_2 {

    final SecondChancePresenter presenter;

    CreditsLoader(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public Object apply(Object obj) {
        return loadCreditsForEvent((CreditsMiniShopEvent) obj);
    }

    public final ae<Credits> loadCreditsForEvent(CreditsMiniShopEvent creditsMiniShopEvent) {
        m.b(creditsMiniShopEvent, "it");
        return presenter.creditsUseCase.invoke();
    }
}
