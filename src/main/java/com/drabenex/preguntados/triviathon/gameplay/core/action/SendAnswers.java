/*
 * Submits a list of answers through the send-answers service and returns that service's Single of
 * the resulting game. Apart from rejecting a null list, nothing is checked or changed here.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SendAnswersService;

import java.util.List;

import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;
public final class SendAnswers {

    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        Intrinsics.checkParameterIsNotNull(sendAnswersService, "sendAnswersService");
        this.sendAnswersService = sendAnswersService;
    }

    public final Single<Game> build(List<Answer> answers) {
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        return sendAnswersService.send(answers);
    }
}
