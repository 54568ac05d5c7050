/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each accepted value goes to the function, and
 * its result is discarded.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The function's return value is dropped because accept returns void.
        function.invoke(value);
    }
}
