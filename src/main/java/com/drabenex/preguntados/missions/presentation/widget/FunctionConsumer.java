package com.drabenex.preguntados.missions.presentation.widget;

import com.annimon.stream.function.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to a Consumer and discards the result.
 */
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object it) {
        this.function.invoke(it);
    }
}
