/*
 * Wraps a Kotlin Function1 as an RxJava Function; apply returns whatever the function returns,
 * with no cast or check.
 */
package com.drabenex.preguntados.secondchance.v2.presentation.presenter;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Maps each value through a Kotlin function.
 */
final class FunctionMapper implements Function {

    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }
}
