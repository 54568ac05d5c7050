/*
 * Runs when the countdown stream is subscribed and writes its Disposable into the owning
 * CountDown's package-private subscription field, which is what cancel later disposes.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SubscriptionSetter<T> implements Consumer {
    final CountDown countDown;

    SubscriptionSetter(CountDown countDown) {
        this.countDown = countDown;
    }

    public final void storeSubscription(Disposable disposable) {
        this.countDown.subscription = disposable;
    }

    @Override
    public void accept(Object value) {
        storeSubscription((Disposable) value);
    }
}
