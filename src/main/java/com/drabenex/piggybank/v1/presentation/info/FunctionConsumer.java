package com.drabenex.piggybank.v1.presentation.info;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin function to an Rx consumer (the presenter hands its info reference to subscribe).
 * The function's return value is not passed on.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p1) {
        this.function.invoke(p1);
    }
}
