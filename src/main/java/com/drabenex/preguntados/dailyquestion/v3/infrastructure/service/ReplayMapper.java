/*
 * Maps the replay endpoint's question reply to a Question through the service's questionFactory,
 * which is read at apply time. Play uses the same factory, so replayed questions and first
 * questions are built identically.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.QuestionResponse;

import kotlin.jvm.internal.Intrinsics;

final class ReplayMapper implements Function<QuestionResponse, Question> {

    final ApiDailyQuestionService service;

    ReplayMapper(final ApiDailyQuestionService service) {
        this.service = service;
    }

    @Override
    public final Question apply(final QuestionResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        return service.questionFactory.create(it);
    }
}
