/*
 * Maps an answer reply to an AnswerResult inside the service's Rx chain. It holds the submitted
 * answer id so the factory can report that id as the correct answer when the reply says correct.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.AnswerResponse;

import kotlin.jvm.internal.Intrinsics;

final class AnswerMapper implements Function<AnswerResponse, AnswerResult> {

    final ApiDailyQuestionService service;
    final long answerId;

    AnswerMapper(final ApiDailyQuestionService service, final long answerId) {
        this.service = service;
        this.answerId = answerId;
    }

    @Override
    public final AnswerResult apply(final AnswerResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The factory is read from the service each time apply runs.
        return service.answerResultFactory
                .createForAnswer(it, answerId);
    }
}
