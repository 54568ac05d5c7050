/*
 * Completion callback for the three-second pause after a round result: it sets the view model's
 * state to WAITING_NEXT_ROUND once that pause ends.
 */
package com.drabenex.preguntados.trivialive.presentation;


final class WaitingNextRoundLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TriviaLiveViewModel model;

    @Override
    public Object invoke() {
        showWaitingNextRound();
        return kotlin.Unit.INSTANCE;
    }

    public final void showWaitingNextRound() {
        model.state.setValue(GameState.WAITING_NEXT_ROUND);
    }

    WaitingNextRoundLambda(TriviaLiveViewModel model) {
        super(0);
        this.model = model;
    }
}
