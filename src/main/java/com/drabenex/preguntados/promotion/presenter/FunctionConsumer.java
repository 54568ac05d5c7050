/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer; here it routes purchase errors
 * into the presenter.
 */
package com.drabenex.preguntados.promotion.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // The function's result is discarded after a null check, which a function returning Unit
        // passes.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(o), "invoke(...)");
    }
}
