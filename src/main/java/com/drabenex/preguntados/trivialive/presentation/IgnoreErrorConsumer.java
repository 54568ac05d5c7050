/*
 * Shared error consumer with no state that discards the throwable; answerQuestion passes it, so a
 * failed answer submission changes no state.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class IgnoreErrorConsumer<T> implements io.reactivex.functions.Consumer {

    public static final IgnoreErrorConsumer INSTANCE;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    public final void onError(Throwable throwable) {
    }

    static {
        IgnoreErrorConsumer instance = new IgnoreErrorConsumer();
        INSTANCE = instance;
    }
}
