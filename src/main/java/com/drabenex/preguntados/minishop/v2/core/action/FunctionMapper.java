/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface, so Kotlin lambdas can be
 * passed to Rx operators.
 */
package com.drabenex.preguntados.minishop.v2.core.action;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper<T, R> implements Function<T, R> {

    private final Function1<T, R> function;

    FunctionMapper(Function1<T, R> function) {
        this.function = function;
    }

    /**
     * Declares no checked exceptions, narrowing the throws clause of Rx's apply.
     */
    @Override public final R apply(T param) {
        return this.function.invoke(param);
    }
}
