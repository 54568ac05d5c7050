package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

import d.d.b.m;

/**
 * A failure in either price load ends here. The popup then shows an error or the mini-shop and
 * closes.
 */
final class PricesErrorObserver<T> implements f_2 {

    final SecondChancePresenter presenter;

    PricesErrorObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onPriceLoadError((Throwable) obj);
    }

    public final void onPriceLoadError(Throwable th) {
        SecondChancePresenter secondChancePresenter = presenter;
        m.a((Object) th, "error");
        secondChancePresenter.onGetSecondChancePriceError(th);
    }
}
