/*
 * Error callback for the attempt renewal in SummaryPresenter.renew. It forwards the error with the
 * requested Price, so onRenewAttemptsError can show a not-enough-currencies message for that
 * price, or an unknown error otherwise.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v2.core.domain.Price;

final class RenewErrorConsumer<T> implements Consumer {
    final SummaryPresenter presenter;
    final Price price;

    @Override
    public void accept(Object error) {
        this.onRenewError((Throwable) error);
    }

    public final void onRenewError(Throwable t) {
        presenter.onRenewAttemptsError(t, price);
    }

    RenewErrorConsumer(SummaryPresenter presenter, Price price) {
        this.presenter = presenter;
        this.price = price;
    }
}
