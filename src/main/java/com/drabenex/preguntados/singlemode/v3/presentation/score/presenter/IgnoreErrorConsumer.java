/*
 * Error callback for the credits stream that discards each error, logging nothing.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
