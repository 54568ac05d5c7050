/*
 * Runs when the joined game's event stream completes and calls leaveGame, which sends the exit
 * request.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class JoinCompleteAction implements io.reactivex.functions.Action {
    final TriviaLiveViewModel model;

    @Override
    public final void run() {
        model.leaveGame();
    }

    JoinCompleteAction(TriviaLiveViewModel model) {
        this.model = model;
    }
}
