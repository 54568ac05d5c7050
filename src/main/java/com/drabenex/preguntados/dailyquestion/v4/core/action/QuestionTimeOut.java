package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import k.a.c0;

/**
 * Tells the service that the question with this id ran out of time. The service returns the answer
 * result.
 */
public final class QuestionTimeOut {
    private final DailyQuestionService service;

    public QuestionTimeOut(DailyQuestionService service) {
        this.service = service;
    }

    public final c0<AnswerResult> invoke(long questionId) {
        return this.service.timeOut(questionId);
    }
}
