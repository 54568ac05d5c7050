/*
 * Handles a failed question fetch in loadNextQuestion by sending the recorded answers and, on
 * success, starting over with the game returned; the error itself is not inspected.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.functions.Consumer;
final class GameFetchErrorConsumer<T> implements Consumer<Throwable> {
    final QuestionPresenter presenter;

    public GameFetchErrorConsumer(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.submitAnswersThen(new GameFetchedViewAction(this));
    }
}
