package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import k.a.l0.f_2;

import m.f0.c.l_2;

/**
 * Hands the Game returned by submitAnswers to the callback that the caller of submitAnswers
 * supplied.
 */
final class GameConsumer<T> implements f_2<Game> {
    final l_2 onSuccessFunction;

    GameConsumer(l_2 onSuccess) {
        this.onSuccessFunction = onSuccess;
    }

    @Override
    public final void accept(Game game) {
        l_2 function1 = this.onSuccessFunction;
        function1.invoke(game);
    }
}
