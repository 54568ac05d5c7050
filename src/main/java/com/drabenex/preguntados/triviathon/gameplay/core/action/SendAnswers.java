package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;
import com.drabenex.preguntados.triviathon.gameplay.core.service.SendAnswersService;

import java.util.List;

import k.a.c0;

import m.f0.d.m_2;

public final class SendAnswers {

    private final SendAnswersService sendAnswersService;

    public SendAnswers(SendAnswersService sendAnswersService) {
        m_2.c(sendAnswersService, "sendAnswersService");
        this.sendAnswersService = sendAnswersService;
    }

    /**
     * Forwards the list unchanged: no filtering, and an empty list is sent as is.
     */
    public final c0<Game> build(List<Answer> answers) {
        m_2.c(answers, "answers");
        return sendAnswersService.send(answers);
    }
}
