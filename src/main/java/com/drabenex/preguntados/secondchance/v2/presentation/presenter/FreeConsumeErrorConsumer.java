package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

/**
 * Because onError receives a plain Throwable here, free-consume failures always show the generic
 * error and never the credits mini-shop.
 */
final class FreeConsumeErrorConsumer<T> implements Consumer {

    final SecondChancePresenter presenter;

    FreeConsumeErrorConsumer(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object throwable) {
        onFreeConsumeError((Throwable) throwable);
    }

    // The cause is not passed on; a generic error is shown instead.
    public final void onFreeConsumeError(Throwable throwable) {
        presenter.onError(new Throwable());
    }
}
