/*
 * Use case that reports a question whose time ran out, passing only its id to
 * DailyQuestionService.timeOut and returning the same AnswerResult type that answering yields.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.action;

import io.reactivex.Single;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.service.DailyQuestionService;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionTimeOut {

    private final DailyQuestionService service;

    public QuestionTimeOut(DailyQuestionService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        this.service = service;
    }

    public final Single<AnswerResult> invoke(long questionId) {
        return service.timeOut(questionId);
    }
}
