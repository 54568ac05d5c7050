/*
 * Use case that reports a timeout for a question, identified only by its id, and returns the
 * service's result.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;

public final class QuestionTimeOut {

    private final DailyQuestionService service;

    public QuestionTimeOut(DailyQuestionService service) {
        this.service = service;
    }

    public final Single<AnswerResult> invoke(long questionId) {
        // Yields the same AnswerResult type as AnswerDailyQuestion, so one handler can process
        // both outcomes.
        return this.service.timeOut(questionId);
    }

}
