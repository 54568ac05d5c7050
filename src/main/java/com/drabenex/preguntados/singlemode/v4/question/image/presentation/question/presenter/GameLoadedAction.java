/*
 * Success callback that GameErrorConsumer passes to sendAllAnswers: the Game returned after the
 * answers are sent goes to the presenter's onGameLoaded, which clears old answers and images and
 * starts that game again.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class GameLoadedAction extends Lambda<Unit> implements Function1<Game, Unit> {
    final GameErrorConsumer consumer;

    public final void onGameLoaded(Game game) {
        this.consumer.presenter.onGameLoaded(game);
    }

    GameLoadedAction(GameErrorConsumer gameErrorConsumer) {
        super(1);
        this.consumer = gameErrorConsumer;
    }

    @Override
    public Unit invoke(Game game) {
        onGameLoaded(game);
        return Unit.INSTANCE;
    }
}
