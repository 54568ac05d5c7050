/*
 * Adapts a Kotlin no-argument function to an RxJava Action, so it can serve as a completion
 * handler; the function's return value is discarded.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel;

import io.reactivex.functions.Action;

import kotlin.jvm.functions.Function0;

final class FinishedCallback implements Action {
    final Function0 onFinished;

    @Override
    public final void run() {
        this.onFinished.invoke();
    }

    FinishedCallback(Function0 onFinished) {
        this.onFinished = onFinished;
    }
}
