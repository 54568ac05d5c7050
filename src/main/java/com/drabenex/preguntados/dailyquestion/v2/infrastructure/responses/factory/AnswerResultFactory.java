/*
 * Turns an answer response into an AnswerResult, either for a submitted answer or for a timeout.
 * The status is chosen from the response and paired with the answer the result should show as
 * correct.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResultStatus;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerResponse;

public final class AnswerResultFactory {
    /**
     * For a correct response the player's own answer is reported as the correct one, and the
     * response's correctAnswer is not read. For example, answer 3 marked correct gives CORRECT
     * with 3. Otherwise the server's value is used: answer 3 marked wrong with correctAnswer 5
     * gives INCORRECT with 5.
     */
    public final AnswerResult createForAnswer(AnswerResponse answerResponse, long answer) {
        AnswerResult answerResult;
        if (answerResponse.isCorrect()) {
            answerResult = AnswerResultStatus.CORRECT.withCorrectAnswer(answer);
        } else {
            AnswerResultStatus answerResultStatus = AnswerResultStatus.INCORRECT;
            Long correctAnswer = answerResponse.getCorrectAnswer();
            if (correctAnswer == null)
                throw new NullPointerException();
            answerResult = answerResultStatus.withCorrectAnswer(correctAnswer);
        }
        return answerResult;
    }

    public final AnswerResult createForTimeOut(AnswerResponse answerResponse) {
        AnswerResultStatus timeOut = AnswerResultStatus.TIME_OUT;
        Long correctAnswer = answerResponse.getCorrectAnswer();
        // A timeout always needs the server's correct answer. A null value throws
        // NullPointerException, which inside an RxJava map becomes an error of the mapped Single.
        if (correctAnswer == null) {
            throw new NullPointerException();
        }
        return timeOut.withCorrectAnswer(correctAnswer);
    }
}
