/*
 * Single shared error callback for the fragment's debounced search subscription, which takes in
 * failures without rethrowing them.
 */
package com.drabenex.preguntados.debug.sharedprefs;

import io.reactivex.functions.Consumer;

final class ErrorLoggingConsumer<T> implements Consumer<Throwable> {

    public static final ErrorLoggingConsumer INSTANCE = new ErrorLoggingConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // The error is read and otherwise ignored.
        throwable.getMessage();
    }
}
