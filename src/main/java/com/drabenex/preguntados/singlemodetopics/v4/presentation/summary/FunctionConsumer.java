/*
 * Each value emitted to accept goes to the function, and its result is dropped.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an RxJava Consumer.
final class FunctionConsumer implements Consumer {

    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // The raw types leave argument checks to the function, and anything it throws propagates
        // out of accept.
        this.function.invoke(value);
    }
}
