/*
 * Completion action for the exit request; it calls finishGame, which sets the view model's state
 * to FINISH.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class FinishAction implements io.reactivex.functions.Action {
    final TriviaLiveViewModel model;

    @Override
    public final void run() {
        model.finishGame();
    }

    FinishAction(TriviaLiveViewModel model) {
        this.model = model;
    }
}
