/*
 * Lets a Kotlin Function1 be used where RxJava expects a Function by forwarding each apply to
 * invoke with the same argument and result.
 */
package com.drabenex.preguntados.minishop.infrastructure.service;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements Function {
    private final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return function.invoke(obj);
    }
}
