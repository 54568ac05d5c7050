/*
 * Success callback of the replay Single: once a replayed question arrives, it charges the replay
 * price through EconomyService with the daily_question referral, then records a FREE play.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.action;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Question;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.service.DailyQuestionService;

import io.reactivex.functions.Consumer;
final class ReplayResultConsumer<T> implements Consumer<Question> {

    final ReplayCallable callable;

    ReplayResultConsumer(ReplayCallable callable) {
        this.callable = callable;
    }

    @Override
    public final void accept(Question question) {
        // Charging only on success means a failed replay request costs nothing; if consume throws,
        // that becomes an error of the replay Single and the play is not recorded.
        this.callable.replayDailyQuestion.economyService.consume(this.callable.replayPrice, "daily_question");
        this.callable.replayDailyQuestion.playRepository.put(DailyQuestionService.Type.FREE);
    }
}
