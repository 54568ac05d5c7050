/*
 * Error callback that forwards any received Throwable to the SingleEmitter given at construction,
 * so the Single terminates with that error.
 */
package com.drabenex.billingv2.core.domain.action;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    final SingleEmitter emitter;

    @Override
    public final void accept(Throwable error) {
        this.emitter.onError(error);
    }

    ErrorConsumer(SingleEmitter emitter) {
        this.emitter = emitter;
    }
}
