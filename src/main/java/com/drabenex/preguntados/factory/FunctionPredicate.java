/*
 * Lets a Kotlin one-argument function act as an RxJava filter predicate, as the lives economy
 * adapter does with its decrease check.
 */
package com.drabenex.preguntados.factory;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

// Adapts a boolean-returning Function1 to a Predicate.
final class FunctionPredicate implements Predicate {
    private final Function1 function;

    FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object value) {
        Object result = this.function.invoke(value);
        // The result must be a non-null Boolean: a null result fails on unboxing and any other
        // type fails on the cast.
        return ((Boolean) result).booleanValue();
    }
}
