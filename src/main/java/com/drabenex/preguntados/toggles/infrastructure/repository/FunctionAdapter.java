package com.drabenex.preguntados.toggles.infrastructure.repository;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Lets a Kotlin function reference be used where RxJava expects a Function.
final class FunctionAdapter implements Function {
    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // The argument is passed unchecked. Its type must match what the wrapped function takes,
        // or a ClassCastException follows.
        return this.function.invoke(value);
    }
}
