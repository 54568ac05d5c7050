/*
 * Error consumer for the second-chance answer retry. It ignores the Throwable and has the
 * presenter finish the game by sending all recorded answers.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Consumer;

final class SendAnswersFailureObserver<T> implements Consumer {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void accept(Object it) {
        finishGameOnError((Throwable) it);
    }

    public final void finishGameOnError(Throwable it) {
        presenter.finishGame();
    }

    SendAnswersFailureObserver(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
