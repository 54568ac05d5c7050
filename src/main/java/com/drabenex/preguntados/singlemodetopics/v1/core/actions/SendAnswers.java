/*
 * Forwards the given answers to sendAnswersService and returns its Single, which yields the
 * resulting Game; the list, even when empty, goes to the service unchanged.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SendAnswersService;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SendAnswers {

    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        Intrinsics.checkParameterIsNotNull(sendAnswersService, "sendAnswersService");

        this.sendAnswersService = sendAnswersService;
    }

    public final Single<Game> build(List<Answer> answers) {
        // A null list throws at once instead of producing a failed Single.
        Intrinsics.checkParameterIsNotNull(answers, "answers");
        return sendAnswersService.send(answers);
    }
}
