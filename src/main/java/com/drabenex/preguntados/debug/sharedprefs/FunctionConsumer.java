/*
 * Adapts a Kotlin Function1 into an RxJava Consumer, so that the view model's success and error
 * handlers can be passed to subscribe, with each value forwarded to invoke.
 */
package com.drabenex.preguntados.debug.sharedprefs;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    private final Function1 function;

    @Override
    public final void accept(Object value) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }
}
