package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.g_2;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import d.d.b.m;

/**
 * Turns the selected classic price into a request to consume that many credits. The input is cast
 * to Integer, so the selector must yield one.
 */
final class PriceToCreditsConsumer<T, R> implements g_2 {
    final SecondChancePresenter presenter;

    @Override
    public Object apply(Object obj) {
        return consumeCreditsFor((Integer) obj);
    }

    public final c.b.b_2 consumeCreditsFor(Integer num) {
        m.b(num, "price");
        return presenter.consumeCreditsUseCase.invoke(new Credits(num.intValue()));
    }

    PriceToCreditsConsumer(SecondChancePresenter secondChancePresenter) {
        this.presenter = secondChancePresenter;
    }
}
