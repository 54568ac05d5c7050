/*
 * Error handler of the joined game's event stream: the throwable is checked for null and passed to
 * handleError, which sets the state to ERROR and prints the stack trace.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class JoinErrorConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    public final void onError(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
        model.handleError(throwable);
    }

    JoinErrorConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
