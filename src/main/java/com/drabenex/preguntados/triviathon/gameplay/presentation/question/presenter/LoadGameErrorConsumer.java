/*
 * Error handler for loadNextQuestion: when fetching the next question fails, it submits the
 * recorded answers and, on success, resets the game with the returned Game.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.functions.Consumer;
final class LoadGameErrorConsumer<T> implements Consumer<Throwable> {
    final SingleModeQuestionWithImagePresenter presenter;

    LoadGameErrorConsumer(SingleModeQuestionWithImagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable it) {
        this.presenter.submitAnswers(new ResetGameAction(this));
    }
}
