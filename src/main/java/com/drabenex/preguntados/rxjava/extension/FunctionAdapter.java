package com.drabenex.preguntados.rxjava.extension;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Function1 such as RetryWithDelay be passed where an Rx Function is required.
 */
final class FunctionAdapter<T, R> implements Function<T, R> {
    private final Function1<T, R> function;

    FunctionAdapter(Function1<T, R> function) {
        this.function = function;
    }

    @Override
    public final R apply(T it) {
        return this.function.invoke(it);
    }
}
