package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import k.a.l0.f_2;

import m.f0.c.l_2;

/**
 * Hands the game returned by the server to the callback given to submitAnswersThen.
 */
final class GameSuccessConsumer<T> implements f_2<Game> {
    final l_2 onSuccess;

    public GameSuccessConsumer(l_2 onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void accept(Game game) {
        l_2 onSuccessFunction = this.onSuccess;
        onSuccessFunction.invoke(game);
    }
}
