package com.drabenex.preguntados.roulette.presentation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin Function1 act as an Rx Consumer.
 */
final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        function.invoke(value);
    }
}
