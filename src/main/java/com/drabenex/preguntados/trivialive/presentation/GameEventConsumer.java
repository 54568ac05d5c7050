/*
 * Value handler of the joined game's event stream: each event is checked for null and passed to
 * handleEvent, which picks a handler by the event's type and ignores any type it does not know.
 */
package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.GameEvent;


final class GameEventConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onEvent((GameEvent) o);
    }

    public final void onEvent(GameEvent event) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(event, "it");
        model.handleEvent(event);
    }

    GameEventConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
