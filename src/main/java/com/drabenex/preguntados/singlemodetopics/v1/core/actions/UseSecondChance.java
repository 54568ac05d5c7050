package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import h.e.b.l_2;

public final class UseSecondChance {

    /**
     * Holds no state. Each call builds a new UseSecondChanceCallable from the given answer and
     * game.
     */
    public final f.b.b_2 build(Game game, Answer answer) {
        l_2.b(game, "game");
        l_2.b(answer, "answer");
        return f.b.b_2.c(new UseSecondChanceCallable(answer, game));
    }
}
