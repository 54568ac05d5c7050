package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import f.b.j0.f_2;

import g.f0.c.b_2;

/**
 * Passes the game returned by sending answers to the callback given to sendAnswersToApi, either
 * FinishGameAction or OnNewQuestionsAction.
 */
final class SingleModeQuestionWithImagePresenter$OnSuccessConsumer implements f_2<Game> {
    final b_2 onSuccessFunction;

    public final void accept(Game it){
        b_2 function = onSuccessFunction;
        function.invoke(it);
    }

    SingleModeQuestionWithImagePresenter$OnSuccessConsumer(b_2 function){
        this.onSuccessFunction = function;
    }

}
