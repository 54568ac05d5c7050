/*
 * Maps an answer response to a TIME_OUT AnswerResult for ApiDailyQuestionService.timeOut through
 * the service's AnswerResultFactory. Unlike AnswerResultMapper it holds no player answer, so the
 * correct answer must come from the response.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.service;

import io.reactivex.functions.Function;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.AnswerResponse;

final class TimeOutResultMapper<T, R> implements Function<T, R> {
    final ApiDailyQuestionService service;

    @Override
    public Object apply(Object answerResponse) {
        return toTimeOutResult((AnswerResponse) answerResponse);
    }

    public final AnswerResult toTimeOutResult(AnswerResponse it) {
        return this.service.answerResultFactory.createForTimeOut(it);
    }

    TimeOutResultMapper(ApiDailyQuestionService service) {
        this.service = service;
    }
}
