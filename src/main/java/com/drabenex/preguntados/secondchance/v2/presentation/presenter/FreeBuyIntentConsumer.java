package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

/**
 * Free-consume counterpart of BuyIntentConsumer. onBuyIntent fires at subscription, before the
 * consume completes.
 */
final class FreeBuyIntentConsumer<T> implements f_2 {

    final SecondChancePresenter presenter;

    FreeBuyIntentConsumer(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onSubscribed((c.b.b.b_2) obj);
    }

    public final void onSubscribed(c.b.b.b_2 disposable) {
        presenter.getModeApp().onBuyIntent();
    }
}
