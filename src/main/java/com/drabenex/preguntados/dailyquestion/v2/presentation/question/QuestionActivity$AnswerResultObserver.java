/*
 * Single-argument callback attached in onCreate to the view model's answer-result stream. Each
 * value is cast to AnswerResult and handed to onAnswerResult, which highlights the correct answer
 * and picks the follow-up from the status.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionActivity$AnswerResultObserver extends Lambda implements Function1 {
    final QuestionActivity activity;

    @Override
    public java.lang.Object invoke(java.lang.Object answerResult) {
        // A value of any other type fails here with ClassCastException.
        onAnswerResultReceived((AnswerResult) answerResult);
        return kotlin.Unit.INSTANCE;
    }

    public final void onAnswerResultReceived(AnswerResult answerResult) {
        activity.onAnswerResult(answerResult);
    }

    QuestionActivity$AnswerResultObserver(QuestionActivity activity) {
        // Arity 1 matches the single parameter of invoke.
        super(1);
        this.activity = activity;
    }
}
