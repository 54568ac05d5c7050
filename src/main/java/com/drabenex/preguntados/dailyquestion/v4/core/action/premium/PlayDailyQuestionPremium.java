/*
 * Starts a premium daily question play through the service and, once a question arrives, records
 * PREMIUM as the last play type in the play repository. The record is written only on success, so
 * an error from the service leaves whatever type was stored before untouched. The repository
 * instance is the one handed in, which the factory shares with other play actions.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action.premium;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.repository.DailyQuestionPlayRepository;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
public final class PlayDailyQuestionPremium {
    private final DailyQuestionService dailyQuestionService;
    private final DailyQuestionPlayRepository dailyQuestionPlayRepository;

    public PlayDailyQuestionPremium(DailyQuestionService dailyQuestionService, DailyQuestionPlayRepository dailyQuestionPlayRepository) {
        Intrinsics.checkNotNullParameter(dailyQuestionService, "dailyQuestionService");
        Intrinsics.checkNotNullParameter(dailyQuestionPlayRepository, "dailyQuestionPlayRepository");
        this.dailyQuestionService = dailyQuestionService;
        this.dailyQuestionPlayRepository = dailyQuestionPlayRepository;
    }

    public final Single<Question> invoke() {
        // Remembers that the last play was premium once the question arrives
        Single<Question> single = this.dailyQuestionService.play(DailyQuestionService.Type.PREMIUM).doOnSuccess(new Consumer<Question>() {
            @Override
            public final void accept(Question question) {
                // Runs as a side effect before the question is passed on, so by the time a
                // subscriber receives it the repository already holds PREMIUM.
                PlayDailyQuestionPremium.this.dailyQuestionPlayRepository.put(DailyQuestionService.Type.PREMIUM);
            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "dailyQuestionService.pla\u2026Repository.put(PREMIUM) }");
        return single;
    }
}
