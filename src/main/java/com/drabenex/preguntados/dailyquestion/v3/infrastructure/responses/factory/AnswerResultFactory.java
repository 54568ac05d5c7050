/*
 * Builds AnswerResult values from answer replies by choosing the status and the correct answer id;
 * it holds no state and serves both the answer path and the time-out path.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.AnswerResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerResultFactory {

    public final AnswerResult createForAnswer(final AnswerResponse answerResponse,
                                              final long answerId) {
        Intrinsics.checkParameterIsNotNull(answerResponse, "answerResponse");

        // A correct reply reuses the submitted answerId, and any other reply uses the reply's
        // correctAnswer. For example, answer 7 judged wrong with correctAnswer 4 gives INCORRECT
        // with 4.
        return answerResponse.isCorrect() ?
                AnswerResultStatus.CORRECT.withCorrectAnswer(answerId) :
                AnswerResultStatus.INCORRECT.withCorrectAnswer(
                        answerResponse.getCorrectAnswer());
    }

    /**
     * Always yields TIME_OUT, whatever isCorrect says.
     */
    public final AnswerResult createForTimeOut(final AnswerResponse answerResponse) {
        Intrinsics.checkParameterIsNotNull(answerResponse, "answerResponse");

        return AnswerResultStatus.TIME_OUT.withCorrectAnswer(
                answerResponse.getCorrectAnswer());
    }

}
