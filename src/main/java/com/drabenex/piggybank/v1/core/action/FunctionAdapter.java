/*
 * Lets a Kotlin Function1 stand in where RxJava expects a Function, by passing each apply argument
 * to invoke and returning its result unchanged.
 */
package com.drabenex.piggybank.v1.core.action;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {

    @Override
    public final Object apply(Object p1) {
        return function.invoke(p1);
    }

    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }
}
