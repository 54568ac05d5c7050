package com.drabenex.preguntados.survival.v1.core.service;

import com.drabenex.preguntados.survival.v1.core.domain.Game;

import e.b.b_2;

/**
 * Sends either a full QuestionAnswer or only a right answer, chosen by its answer id.
 */
public interface SendAnswerService {
    b_2 send(Game.QuestionAnswer answer);

    b_2 sendRightAnswer(long answerId);
}
