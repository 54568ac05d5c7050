package com.drabenex.preguntados.dailyquestion.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.DailyQuestionService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Use case for answering a daily question.
 */
public final class AnswerDailyQuestion {

    private final DailyQuestionService service;

    public AnswerDailyQuestion(DailyQuestionService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    /**
     * Answers a daily question.
     * @return The result of answering the question.
     */
    public final Single<AnswerResult> invoke(long questionId, long answerId) {
        // Both ids are passed through unchecked, so any validation of the question or answer is
        // left to the service.
        return service.answer(questionId, answerId);
    }
}
