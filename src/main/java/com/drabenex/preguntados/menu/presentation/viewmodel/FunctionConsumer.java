/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, so a stream can deliver each item
 * straight to that function.
 */
package com.drabenex.preguntados.menu.presentation.viewmodel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    public final void accept(Object value) {
        // Whatever the function returns is discarded, because a Consumer's accept returns nothing.
        function.invoke(value);
    }
}
