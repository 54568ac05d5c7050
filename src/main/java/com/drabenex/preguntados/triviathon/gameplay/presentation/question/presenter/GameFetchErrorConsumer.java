package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import k.a.l0.f_2;

/**
 * When no next question can be fetched, the recorded answers are sent and the game that comes back
 * restarts play.
 */
final class GameFetchErrorConsumer<T> implements f_2<Throwable> {
    final QuestionPresenter presenter;

    public GameFetchErrorConsumer(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void accept(Throwable error) {
        this.presenter.submitAnswersThen(new GameFetchedViewAction(this));
    }
}
