package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import io.reactivex.functions.Consumer;

import m.f0.c.l_2;

/**
 * Passes the game produced by SendAnswers to the callback that was given to sendAllAnswers.
 */
final class GameSuccessConsumer<T> implements Consumer<Game> {
    final l_2 onSuccess;

    GameSuccessConsumer(l_2 onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void accept(Game it) {
        l_2 onSuccess = this.onSuccess;
        onSuccess.invoke(it);
    }
}
