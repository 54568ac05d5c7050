package com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

import e.b.a0;

import java.util.List;

public interface SendAnswersService {
    /**
     * Sends one batch of answers for the given game and yields the resulting Game.
     */
    a0<Game> send(List<Answer> listOfAnswers, String gameId);
}
