/*
 * Runs as the doOnSubscribe hook on the free second chance consumption chain. On subscription it
 * tells the current mode that a buy is starting, just as BuyIntentConsumer does for the paid
 * chain.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Consumer;

final class FreeBuyIntentConsumer<T> implements Consumer {

    final SecondChancePresenter presenter;

    FreeBuyIntentConsumer(SecondChancePresenter secondChancePresenter) {
        presenter = secondChancePresenter;
    }

    @Override
    public void accept(Object obj) {
        onSubscribed((io.reactivex.disposables.Disposable) obj);
    }

    public final void onSubscribed(io.reactivex.disposables.Disposable disposable) {
        presenter.getModeApp().onBuyIntent();
    }
}
