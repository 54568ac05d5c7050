package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Consumer;

/**
 * Error handler for loadNextQuestion. Every error, not only running out of questions, leads to
 * sending the answers.
 */
final class SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer implements Consumer<Throwable> {
    final SingleModeQuestionWithImagePresenter presenter;

    SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer(SingleModeQuestionWithImagePresenter param) {
        presenter = param;
    }

    // When no further question can be loaded, the answers are sent and the returned game is started.
    @Override
    public final void accept(Throwable it) {
        SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer$OnNewQuestionsAction action = new SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer$OnNewQuestionsAction(this);
        presenter.sendAllAnswers(action);
    }
}
