/*
 * Success callback built by LoadGameErrorConsumer. It passes the Game returned from submitting
 * answers to the presenter's resetGame, which clears answers and images and starts over with that
 * game.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class ResetGameAction extends Lambda implements Function1 {
    final LoadGameErrorConsumer consumer;

    ResetGameAction(LoadGameErrorConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    public final void onView(Game it) {
        this.consumer.presenter.resetGame(it);
    }

    public Object invoke(Object game) {
        onView((Game) game);
        return Unit.INSTANCE;
    }
}
