/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so such a function can be
 * subscribed directly.
 */
package com.drabenex.preguntados.extrachance.presentation.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {

    private final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        // The function's return value is discarded.
        function.invoke(t);
    }
}
