package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import k.a.b;

import m.f0.d.m_2;

public final class UseSecondChance {

    /**
     * The marking lives in SecondChanceCallable, so build() itself changes neither the answer nor
     * the game.
     */
    public final b build(final Game game, final Answer answer) {
        m_2.c(game, "game");
        m_2.c(answer, "answer");
        b completable = b.A(new SecondChanceCallable<>(answer, game));
        m_2.b(completable, "Completable.fromCallable\u2026eSecondChance()\n        }");
        return completable;
    }
}
