/*
 * Starts the FREE daily question by delegating to DailyQuestionService.play and returning its
 * Question Single. The constructor rejects a null service.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public final class PlayDailyQuestion {

    private final DailyQuestionService dailyQuestionService;

    public PlayDailyQuestion(DailyQuestionService dailyQuestionService) {
        Intrinsics.checkParameterIsNotNull(dailyQuestionService, "dailyQuestionService");
        this.dailyQuestionService = dailyQuestionService;
    }

    public final Single<Question> invoke() {
        // No state is kept, so each call asks the service again with the same FREE type.
        return dailyQuestionService.play(DailyQuestionService.Type.FREE);
    }
}
