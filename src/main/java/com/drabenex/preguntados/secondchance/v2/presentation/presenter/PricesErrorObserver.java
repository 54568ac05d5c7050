/*
 * Error path of the price chain: a failure from either the coin price fetch or the classic price
 * fetch goes to onGetSecondChancePriceError. That method shows the credits mini shop or an error,
 * then closes the popup as not used.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class PricesErrorObserver<T> implements Consumer {

    final SecondChancePresenter presenter;

    PricesErrorObserver(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object throwable) {
        onPriceLoadError((Throwable) throwable);
    }

    public final void onPriceLoadError(Throwable throwable) {
        SecondChancePresenter secondChancePresenter = presenter;
        Intrinsics.checkExpressionValueIsNotNull(throwable, "error");
        secondChancePresenter.onGetSecondChancePriceError(throwable);
    }
}
