/*
 * Passes the given answers to SendAnswersService.send and returns its Single of the updated Game
 * unchanged. The only check is that the list is non-null, so an empty list is forwarded as is.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;
import com.drabenex.preguntados.singlemode.v4.question.image.core.services.SendAnswersService;

import java.util.List;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the answers through the answers service
 */
public final class SendAnswers {
    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        Intrinsics.checkNotNullParameter(sendAnswersService, "sendAnswersService");
        this.sendAnswersService = sendAnswersService;
    }

    public final Single<Game> build(List<Answer> answers) {
        Intrinsics.checkNotNullParameter(answers, "answers");
        return sendAnswersService.send(answers);
    }
}
