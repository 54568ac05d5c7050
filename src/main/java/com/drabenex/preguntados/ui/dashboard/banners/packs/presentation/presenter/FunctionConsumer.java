/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so each emitted item is passed to
 * the function and its result is dropped.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        Object result = function.invoke(p0);
        // A null result makes this check throw, so the wrapped function must return a value such
        // as Unit.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
