/*
 * Submits an answer to the premium daily question by forwarding the question and answer ids to the
 * injected service, tagged with the PREMIUM type, and returns the service's Single unchanged.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action.premium;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.AnswerResult;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public final class AnswerDailyQuestionPremium {
    private final DailyQuestionService service;

    public AnswerDailyQuestionPremium(DailyQuestionService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }

    public final Single<AnswerResult> invoke(long questionId, long answerId) {
        return this.service.answer(questionId, answerId, DailyQuestionService.Type.PREMIUM);
    }
}
