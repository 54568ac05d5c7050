/*
 * apply forwards each value to the Kotlin function and returns its result unchanged; any exception
 * it throws propagates to the Rx operator.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx function.
final class FunctionAdapter implements Function {

    private final Function1 function;

    FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
