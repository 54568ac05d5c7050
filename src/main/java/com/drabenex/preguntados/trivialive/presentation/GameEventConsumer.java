package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.GameEvent;

import d.d.b.k;

/**
 * Hands each game event from the join stream to the view model's dispatcher.
 */
final class GameEventConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onEvent((GameEvent) o);
    }

    public final void onEvent(GameEvent event) {
        k.a(event, "it");
        model.handleEvent(event);
    }

    GameEventConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
