/*
 * Observer for the view model's answer result stream, registered in QuestionActivity.onCreate.
 * invoke casts each value to AnswerResult, hands it to QuestionActivity.onAnswerResult and returns
 * Unit as Function1 requires.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$AnswerResultObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public Object invoke(Object answerResult) {
        onAnswerResult((AnswerResult) answerResult);
        return Unit.INSTANCE;
    }

    public final void onAnswerResult(AnswerResult it) {
        QuestionActivity questionActivity = this.activity;
        questionActivity.onAnswerResult(it);
    }

    QuestionActivity$AnswerResultObserver(QuestionActivity questionActivity) {
        // Arity 1 matches the single argument of invoke.
        super(1);
        this.activity = questionActivity;
    }
}
