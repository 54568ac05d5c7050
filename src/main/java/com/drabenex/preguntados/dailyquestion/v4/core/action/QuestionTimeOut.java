/*
 * Reports that time ran out on the given question and returns the service's AnswerResult Single
 * for that question id.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
public final class QuestionTimeOut {
    private final DailyQuestionService service;

    public QuestionTimeOut(DailyQuestionService service) {
        this.service = service;
    }

    public final Single<AnswerResult> invoke(long questionId) {
        return this.service.timeOut(questionId);
    }
}
