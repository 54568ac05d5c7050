package com.drabenex.preguntados.trivialive.presentation;

/**
 * On subscribe to the join stream, the state becomes PRE_SHOW before any game event.
 */
final class ShowPreShowConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onSubscribe((c.b.b.b_2) o);
    }

    public final void onSubscribe(c.b.b.b_2 disposable) {
        model.state.a(GameState.PRE_SHOW);
    }

    ShowPreShowConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
