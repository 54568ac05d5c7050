/*
 * Builds a domain AnswerResult from the server's answer response, for either an answer the player
 * gave or a time-out. Each result pairs a status with the id of the correct answer. On a correct
 * answer that id is the player's own answerId. On an incorrect answer or a time-out it must come
 * from the response, and a missing value there ends in a NullPointerException.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.AnswerResponse;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerResultFactory {

    public final AnswerResult createForAnswer(AnswerResponse answerResponse, long answerId) {
        AnswerResult withCorrectAnswer;
        Intrinsics.checkParameterIsNotNull(answerResponse, "answerResponse");
        // When the server confirms a correct answer, the player's choice is the correct one, so
        // for example answerId 42 yields CORRECT with correct answer 42.
        if (answerResponse.isCorrect()) {
            withCorrectAnswer = AnswerResultStatus.CORRECT.withCorrectAnswer(answerId);
        } else {
            AnswerResultStatus answerResultStatus = AnswerResultStatus.INCORRECT;
            Long correctAnswer = answerResponse.getCorrectAnswer();
            if (correctAnswer != null) {
                // For a wrong answer the server's correct id is used, e.g. player picks 42, server
                // says 17, result is INCORRECT with 17.
                withCorrectAnswer = answerResultStatus.withCorrectAnswer(correctAnswer.longValue());
            } else {
                // throwNpe raises a NullPointerException; the following throw only ends the branch
                // for Java's definite-assignment rules.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        return withCorrectAnswer;
    }

    /**
     * A time-out has no player choice, so the correct answer must always come from the response.
     */
    public final AnswerResult createForTimeOut(AnswerResponse answerResponse) {
        Intrinsics.checkParameterIsNotNull(answerResponse, "answerResponse");
        AnswerResultStatus answerResultStatus = AnswerResultStatus.TIME_OUT;
        Long correctAnswer = answerResponse.getCorrectAnswer();
        if (correctAnswer != null) {
            return answerResultStatus.withCorrectAnswer(correctAnswer.longValue());
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
