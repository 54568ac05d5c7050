package com.drabenex.preguntados.survival.v2.core.service;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import f.b.b_2;

/**
 * sendRightAnswer takes only a question id, matching Round, which records a right-answer use
 * without any answer id.
 */
public interface SendAnswerService {
    b_2 send(Game.QuestionAnswer questionAnswer);

    b_2 sendRightAnswer(long questionId);
}
