/*
 * Receives the right-answer balance read for each question and, if the view is active, passes it
 * to a view action that displays it.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.functions.Consumer;
final class RightAnswerBalanceConsumer<T> implements Consumer<Long> {
    final QuestionPresenter presenter;

    public RightAnswerBalanceConsumer(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void accept(Long balance) {
        this.presenter.runIfViewActive(new RightAnswerBalanceViewAction(this, balance));
    }
}
