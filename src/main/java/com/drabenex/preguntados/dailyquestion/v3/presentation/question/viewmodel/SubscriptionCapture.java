/*
 * Runs on subscribe and stores the Disposable in the owning CountDown, so its cancel can end the
 * stream later.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SubscriptionCapture implements Consumer<Disposable> {
    final CountDown owner;

    SubscriptionCapture(CountDown countDown) {
        this.owner = countDown;
    }

    @Override
    public final void accept(Disposable disposable) {
        this.owner.subscription = disposable;
    }
}
