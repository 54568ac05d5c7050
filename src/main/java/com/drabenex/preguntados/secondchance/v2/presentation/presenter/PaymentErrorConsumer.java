package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

import d.d.b.m;

/**
 * Forwards any paid-purchase error to onError with its original cause, so a
 * NotEnoughCreditsException still opens the mini-shop.
 */
final class PaymentErrorConsumer<T> implements f_2 {

    final SecondChancePresenter presenter;

    PaymentErrorConsumer(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onPaymentError((Throwable) obj);
    }

    public final void onPaymentError(Throwable th) {
        SecondChancePresenter secondChancePresenter = presenter;
        m.a((Object) th, "error");
        secondChancePresenter.onError(th);
    }
}
