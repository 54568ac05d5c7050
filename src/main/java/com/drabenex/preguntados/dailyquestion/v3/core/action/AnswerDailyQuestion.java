/*
 * Use case that submits an answer by passing the question id and the answer id straight to the
 * daily question service.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.DailyQuestionService;

public final class AnswerDailyQuestion {

    private final DailyQuestionService service;

    public AnswerDailyQuestion(DailyQuestionService service) {
        this.service = service;
    }

    public final Single<AnswerResult> invoke(long questionId, long answerId) {
        // Returns the service's Single as it is, with no scheduling or error handling added.
        return this.service.answer(questionId, answerId);
    }

}
