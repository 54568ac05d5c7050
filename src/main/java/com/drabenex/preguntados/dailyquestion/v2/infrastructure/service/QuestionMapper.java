/*
 * Maps a question response to a domain Question for ApiDailyQuestionService.play. apply casts the
 * raw input and then delegates to the service's QuestionFactory.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.QuestionResponse;

final class QuestionMapper<T, R> implements Function<T, R> {
    final ApiDailyQuestionService service;

    @Override
    public Object apply(Object questionResponse) {
        return toQuestion((QuestionResponse) questionResponse);
    }

    public final Question toQuestion(QuestionResponse it) {
        return this.service.questionFactory.create(it);
    }

    QuestionMapper(ApiDailyQuestionService service) {
        this.service = service;
    }
}
