package com.drabenex.preguntados.trivialive.presentation;

import d.d.b.k;

/**
 * An exit failure also ends in FINISH, through handleExitError.
 */
final class ExitErrorConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    public final void onError(Throwable throwable) {
        k.a(throwable, "it");
        model.handleExitError(throwable);
    }

    ExitErrorConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
