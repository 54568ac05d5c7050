package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import k.a.b;

import m.f0.d.m_2;

public final class UseSecondChance {
    /**
     * The answer and game are changed by SecondChanceTask, not by this method itself.
     */
    public final b build(Game game, Answer answer) {
        m_2.c(game, "game");
        m_2.c(answer, "answer");
        b b1 = b.A(new SecondChanceTask<>(answer, game));
        m_2.b(b1, "Completable.fromCallable\u2026eSecondChance()\n        }");
        return b1;
    }
}
