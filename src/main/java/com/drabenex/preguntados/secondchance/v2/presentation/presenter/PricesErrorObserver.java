package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * A failure in either price load ends here. The popup then shows an error or the mini-shop and
 * closes.
 */
final class PricesErrorObserver<T> implements Consumer {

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
        Intrinsics.checkExpressionValueIsNotNull((Object) th, "error");
        secondChancePresenter.onGetSecondChancePriceError(th);
    }
}
