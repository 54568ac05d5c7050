/*
 * Submits a batch of answers for a channel and returns the game state the service emits in
 * response.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.SendAnswersService;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SendAnswers {

    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        Intrinsics.checkParameterIsNotNull(sendAnswersService, "sendAnswersService");
        this.sendAnswersService = sendAnswersService;
    }

    /**
     * Only the answers list is checked for null; channel is passed through unchecked. The returned
     * Single is the service's own, with no extra handling.
     */
    public final Single<Game> build(List<Answer> answers, String channel) {
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        return this.sendAnswersService.send(answers, channel);
    }
}
