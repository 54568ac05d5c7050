package com.drabenex.billingv2.infrastructure.service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin function reference to RxJava as its mapping function.
 */
final class KotlinFunctionAdapter implements Function {
    private final Function1 function;

    KotlinFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
