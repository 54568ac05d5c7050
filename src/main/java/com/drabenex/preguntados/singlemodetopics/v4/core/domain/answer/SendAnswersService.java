package com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

import java.util.List;

import k.a.c0;

public interface SendAnswersService {

    /**
     * All answers for one game are sent in a single call, keyed by gameId.
     */
    c0<Game> send(List<Answer> answers, String gameId);
}
