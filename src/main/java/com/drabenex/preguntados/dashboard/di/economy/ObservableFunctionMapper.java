package com.drabenex.preguntados.dashboard.di.economy;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx mapping function
final class ObservableFunctionMapper implements Function {
    private final Function1 function;

    ObservableFunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        // Raw types: the input is passed on unchecked, so it must suit the wrapped function's
        // parameter type.
        return function.invoke(value);
    }
}
