/*
 * Passes an error from the purchase event stream to the waiting Single's emitter, which fails the
 * pending purchase wait.
 */
package com.drabenex.billingv2.core.domain.action;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

final class PurchaseErrorConsumer<T> implements Consumer<Throwable> {
    final SingleEmitter emitter;

    PurchaseErrorConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable error) {
        this.emitter.onError(error);
    }
}
