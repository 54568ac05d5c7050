/*
 * Turns a question reply from the play endpoint into a domain Question by delegating to the
 * service's questionFactory. It matches the replay mapper apart from its name, so both endpoints
 * build their Questions the same way.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.QuestionResponse;

import kotlin.jvm.internal.Intrinsics;

final class PlayMapper implements Function<QuestionResponse, Question> {

    final ApiDailyQuestionService service;

    PlayMapper(final ApiDailyQuestionService service) {
        this.service = service;
    }

    @Override
    public final Question apply(final QuestionResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");

        return service.questionFactory.create(it);
    }
}
