package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.SendAnswersService;

import f.b.B;

import h.e.b.l_2;

import java.util.List;

public final class SendAnswers {

    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        l_2.b(sendAnswersService, "sendAnswersService");

        this.sendAnswersService = sendAnswersService;
    }

    /**
     * Sends all answers in one call and returns the service's Game result as is. The list is
     * passed through unchanged.
     */
    public final B<Game> build(List<Answer> answers) {
        l_2.b(answers, "answers");
        return sendAnswersService.send(answers);
    }
}
