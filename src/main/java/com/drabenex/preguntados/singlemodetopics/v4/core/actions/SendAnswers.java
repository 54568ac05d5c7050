/*
 * Forwards a list of answers and a channel to the answer service, which replies with the updated
 * Game.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.SendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

import java.util.List;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class SendAnswers {
    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        Intrinsics.checkParameterIsNotNull(sendAnswersService, "sendAnswersService");
        this.sendAnswersService = sendAnswersService;
    }

    /**
     * Only answers is null-checked; channel may be null and is passed on as it is. The service's
     * Single is returned with no added operators.
     */
    public final Single<Game> build(List<Answer> answers, String channel) {
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        return this.sendAnswersService.send(answers, channel);
    }
}
