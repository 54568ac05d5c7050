package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import c.b.d.f_2;

/**
 * Runs when the paid purchase is subscribed, so the mode's onBuyIntent fires before the credit
 * consume completes.
 */
final class BuyIntentConsumer<T> implements f_2 {

    final SecondChancePresenter presenter;

    BuyIntentConsumer(SecondChancePresenter secondChancePresenter) {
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
