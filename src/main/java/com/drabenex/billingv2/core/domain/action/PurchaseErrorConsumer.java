package com.drabenex.billingv2.core.domain.action;

import k.a.d0;
import k.a.l0.f_2;

/**
 * Passes errors from the purchase event stream to the waiting emitter unchanged.
 */
final class PurchaseErrorConsumer<T> implements f_2<Throwable> {
    final d0 emitter;

    PurchaseErrorConsumer(d0 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable error) {
        this.emitter.onError(error);
    }
}
