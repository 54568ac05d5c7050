/*
 * Maps an answer response to an AnswerResult for ApiDailyQuestionService.answer. It carries the
 * player's chosen answer so the factory can report it when the response says the answer was
 * correct.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerResponse;

final class AnswerResultMapper<T, R> implements Function<T, R> {
    final ApiDailyQuestionService service;
    /**
     * Holds the player's answer, captured when answer() builds the chain.
     */
    final long answerId;

    @Override
    public Object apply(Object answerResponse) {
        return toAnswerResult((AnswerResponse) answerResponse);
    }

    public final AnswerResult toAnswerResult(AnswerResponse it) {
        return this.service.answerResultFactory.createForAnswer(it, this.answerId);
    }

    AnswerResultMapper(ApiDailyQuestionService service, long answerId) {
        this.service = service;
        this.answerId = answerId;
    }
}
