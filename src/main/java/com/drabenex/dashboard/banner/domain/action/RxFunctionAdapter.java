package com.drabenex.dashboard.banner.domain.action;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Hands a Kotlin function to RxJava as a Function: apply calls it with the item and returns its
 * result.
 */
final class RxFunctionAdapter implements Function {
    private final Function1 function;

    RxFunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object item) {
        return function.invoke(item);
    }
}
