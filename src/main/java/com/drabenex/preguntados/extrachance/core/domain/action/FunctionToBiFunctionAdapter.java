package com.drabenex.preguntados.extrachance.core.domain.action;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * Lets a Kotlin two-argument function serve where RxJava 2 takes a BiFunction (the combiner of
 * IsExtraChanceEnabled's affordability check).
 */
final class FunctionToBiFunctionAdapter implements BiFunction {
    private final Function2 function;

    FunctionToBiFunctionAdapter(Function2 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object first, Object second) {
        return function.invoke(first, second);
    }
}
