/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer; each accepted value is handed to the
 * function and its return value discarded.
 */
package com.drabenex.preguntados.promotion.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class PromotionBuyDialogPresenter$sam$io_reactivex_functions_Consumer$0 implements Consumer {
    private final Function1 function;

    PromotionBuyDialogPresenter$sam$io_reactivex_functions_Consumer$0(Function1 function) {
        this.function = function;
    }

    @Override
    // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        // Exceptions thrown by the function propagate out of accept to the caller.
        this.function.invoke(value);
    }
}
