/*
 * Adapts the Kotlin callback given to sendAllAnswers into the RxJava Consumer of the send,
 * invoking it with the Game the send emits; the callback's return value is discarded.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class GameSuccessConsumer<T> implements Consumer<Game> {
    final Function1 onSuccess;

    GameSuccessConsumer(Function1 onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void accept(Game it) {
        this.onSuccess.invoke(it);
    }
}
