/*
 * Submits an answer to a daily question through the injected service, always tagging it with the
 * FREE type.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;

public final class AnswerDailyQuestion {
    private final DailyQuestionService service;

    public AnswerDailyQuestion(final DailyQuestionService service) {
        this.service = service;
    }

    /**
     * The ids pass through unchanged, and the returned Single is the service's own, so its errors
     * and timing come from there.
     */
    public final Single<AnswerResult> invoke(final long questionId, final long answerId) {
        return service.answer(questionId, answerId, DailyQuestionService.Type.FREE);
    }
}
