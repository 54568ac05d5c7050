/*
 * Each value the consumer receives is passed to the held one-argument function, and the function's
 * result is dropped.
 */
package com.drabenex.preguntados.missions.v4.infraestructure.repository;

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
    public final void accept(Object obj) {
        // A null result from the function makes this throw, so the wrapped function must return
        // non-null.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
