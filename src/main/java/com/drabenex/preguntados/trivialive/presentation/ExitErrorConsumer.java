/*
 * Error handler for the exit request: it checks that the throwable is not null and passes it to
 * handleExitError, which sets the state to FINISH, the same as a successful exit.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class ExitErrorConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    public final void onError(Throwable throwable) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(throwable, "it");
        model.handleExitError(throwable);
    }

    ExitErrorConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
