/*
 * Maps the answer endpoint's reply after a time-out into an AnswerResult through the service's
 * answerResultFactory. Unlike the answer mapper it carries no answer id, because the result always
 * takes the correct answer from the reply.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.AnswerResponse;

import kotlin.jvm.internal.Intrinsics;

final class TimeOutMapper implements Function<AnswerResponse, AnswerResult> {

    final ApiDailyQuestionService service;

    TimeOutMapper(final ApiDailyQuestionService service) {
        this.service = service;
    }

    @Override
    public final AnswerResult apply(final AnswerResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        return service.answerResultFactory.createForTimeOut(it);
    }
}
