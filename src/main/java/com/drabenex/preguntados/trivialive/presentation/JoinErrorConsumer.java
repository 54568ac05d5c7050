package com.drabenex.preguntados.trivialive.presentation;

import d.d.b.k;

/**
 * A failure of the join stream puts the view model into the ERROR state.
 */
final class JoinErrorConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onError((Throwable) o);
    }

    public final void onError(Throwable throwable) {
        k.a(throwable, "it");
        model.handleError(throwable);
    }

    JoinErrorConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
