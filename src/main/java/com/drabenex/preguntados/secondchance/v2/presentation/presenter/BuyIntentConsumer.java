/*
 * Runs as the doOnSubscribe hook of the paid purchase chain; when that chain is subscribed, it
 * tells the presenter's current mode that a buy has begun.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

final class BuyIntentConsumer<T> implements Consumer {

    final SecondChancePresenter presenter;

    BuyIntentConsumer(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onSubscribed((io.reactivex.disposables.Disposable) obj);
    }

    /**
     * This needs the mode to be set, because getModeApp throws before the balances load.
     */
    public final void onSubscribed(io.reactivex.disposables.Disposable disposable) {
        presenter.getModeApp().onBuyIntent();
    }
}
