/*
 * Takes the Game returned after the answers are sent and starts it: the load-error consumer passes
 * this action to sendAllAnswers, and invoking it calls the presenter's initGame with that Game.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer$OnNewQuestionsAction extends Lambda implements Function1 {
    final SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer consumer;

    public SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer$OnNewQuestionsAction(SingleModeQuestionWithImagePresenter$LoadQuestionErrorConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object value) {
        // The cast requires a Game; any other value throws ClassCastException before initGame
        // runs.
        this.handleNewQuestions(((Game) value));
        return Unit.INSTANCE;
    }

    public final void handleNewQuestions(Game it) {
        consumer.presenter.initGame(it);
    }

}
