package com.drabenex.piggybank.v1.infrastructure.service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin function to onErrorResumeNext: each error goes to the function, whose result
 * replaces the failed purchase.
 */
final class ErrorResumeFunction implements Function {
    private final Function1 function;

    ErrorResumeFunction(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object error) {
        return this.function.invoke(error);
    }
}
