package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import g.f0.c.b_2;
import g.f0.d.n;
import g.y;

/**
 * Starts the game returned after sending answers: answers and cached images are cleared, then
 * images are downloaded or the first question is loaded.
 */
final class SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer$OnNewQuestionsAction extends n implements b_2 {
    final SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer consumer;

    public SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer$OnNewQuestionsAction(SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object value) {
        this.handleNewQuestions(((Game) value));
        return y.a;
    }

    public final void handleNewQuestions(Game it) {
        consumer.presenter.handleNewGame(it);
    }

}
