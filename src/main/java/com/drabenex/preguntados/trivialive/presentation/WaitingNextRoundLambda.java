package com.drabenex.preguntados.trivialive.presentation;

import d.d.b.l;
import d.q;

/**
 * Runs when the post-result countdown ends and moves the state to WAITING_NEXT_ROUND.
 */
final class WaitingNextRoundLambda extends l implements d.d.a.a_2 {
    final TriviaLiveViewModel model;

    @Override
    public Object t_() {
        showWaitingNextRound();
        return q.a;
    }

    public final void showWaitingNextRound() {
        model.state.a(GameState.WAITING_NEXT_ROUND);
    }

    WaitingNextRoundLambda(TriviaLiveViewModel model) {
        super(0);
        this.model = model;
    }
}
