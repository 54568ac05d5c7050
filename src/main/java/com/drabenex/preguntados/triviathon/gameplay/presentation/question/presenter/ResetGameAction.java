package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Makes the Game returned from submitting answers the new game, which clears answers and images
 * and reloads.
 */
final class ResetGameAction extends n_2 implements l_2 {
    final LoadGameErrorConsumer consumer;

    ResetGameAction(LoadGameErrorConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    public final void onView(Game it) {
        this.consumer.presenter.resetGame(it);
    }

    public Object invoke(Object obj) {
        onView((Game) obj);
        return y.a;
    }
}
