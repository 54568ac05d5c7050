package com.drabenex.piggybank.infrastructure.service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Lets a one-argument Kotlin function be used where an RxJava 2 Function is expected: apply
 * calls invoke with the same value.
 */
final class KotlinFunctionWrapper implements Function {
    private final Function1 function;

    KotlinFunctionWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
