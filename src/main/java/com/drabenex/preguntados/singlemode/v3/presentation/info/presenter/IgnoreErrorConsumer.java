/*
 * Shared error handler that discards the throwable; the credits subscription uses it, so failures
 * there are neither shown nor logged.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable it) {
    }
}
