/*
 * Error handler of the paid purchase chain: it passes the failure unchanged to the presenter's
 * onError. That method opens the credits mini shop for NotEnoughCreditsException and otherwise
 * shows an error, then re-enables the buttons and hides loading.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class PaymentErrorConsumer<T> implements Consumer {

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
        Intrinsics.checkExpressionValueIsNotNull((Object) th, "error");
        secondChancePresenter.onError(th);
    }
}
